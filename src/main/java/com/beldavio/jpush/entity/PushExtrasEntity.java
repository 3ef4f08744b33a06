package com.beldavio.jpush.entity;

/** The extras of a push notification: what it opens (type), the notice it belongs to, and the video group for type 3. */
public class PushExtrasEntity {
    private String type;
    private String relationId;
    private int videoType;

    public String getType() {
        return type;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getVideoType() {
        return videoType;
    }
}
