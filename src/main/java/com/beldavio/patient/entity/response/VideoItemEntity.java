/*
 * Read-only model parsed from a chat item's extParam JSON. With getters only, every value comes
 * from that parsing.
 */
package com.beldavio.patient.entity.response;

/** One video or audio a chat item of type 101-104 carries as JSON in its extParam. */
public class VideoItemEntity {
    /**
     * id and videoId are separate numbers. An int field absent from the JSON reads 0, and an
     * absent String reads null.
     */
    private int id;
    private int videoId;
    private String title;
    private String content;
    private String pushTimeDesc;
    private int duration;
    private String cover;
    private String url;

    public int getId() {
        return id;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPushTimeDesc() {
        return pushTimeDesc;
    }

    public int getDuration() {
        return duration;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
