/*
 * Carries the outcome of an upload as plain data: an original image and a thumbnail, each with a
 * URL string and a float width and height. There is no logic beyond getters, setters and toString,
 * and the class implements neither Parcelable nor Serializable.
 */
package com.beldavio.common.entity;

public class FileUploadDTO {

    /**
     * Dimensions stay 0.0 until set, so an explicit 0 cannot be told apart from a missing value.
     */
    private float originHeight;
    private String originUrl;
    private float originWidth;
    private float thumbnailHeight;
    private String thumbnailUrl;
    private float thumbnailWidth;

    public float getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(float originHeight) {
        this.originHeight = originHeight;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public float getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(float originWidth) {
        this.originWidth = originWidth;
    }

    public float getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(float thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(float thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    /**
     * Builds a one-line dump with URLs in single quotes; a null URL prints as 'null' and floats
     * print like originHeight=1080.0.
     */
    @Override
    public String toString() {
        return "FileUploadDTO{" +
                "originHeight=" + originHeight +
                ", originUrl='" + originUrl + '\'' +
                ", originWidth=" + originWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailWidth=" + thumbnailWidth +
                '}';
    }
}
