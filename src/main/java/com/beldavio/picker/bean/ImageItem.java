package com.beldavio.picker.bean;

/** One picked picture: its local file path. */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
