package com.beldavio.video.entity.response;

/** A video category: its type number and name. */
public class VideoTypeEntity {
    private Integer type;
    private String name;

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
