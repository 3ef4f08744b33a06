package com.beldavio.picker.bean;

/** The media types the picker may load. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    public final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
