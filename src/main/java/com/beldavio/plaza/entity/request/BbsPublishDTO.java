package com.beldavio.plaza.entity.request;

/**
 * Body of bbs/publish: the text, the image and thumbnail URL strings (ImagePathHelper), the
 * template number and the post type ("1" free post, "2" health record).
 */
public class BbsPublishDTO {
    private String content;
    private String images;
    private String templateNo;
    private String type;
    private String thumbnails;

    public BbsPublishDTO(String content, String images, String templateNo, String type, String thumbnails) {
        this.content = content;
        this.images = images;
        this.templateNo = templateNo;
        this.type = type;
        this.thumbnails = thumbnails;
    }
}
