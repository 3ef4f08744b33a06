package com.beldavio.web.entity;

/** Asks the H5 page to reload its data; type 1 = after the guide, 2 = on resume, 3 = after a task. */
public class H5ReloadWebDataEntity {
    private int type;

    public H5ReloadWebDataEntity(int type) {
        this.type = type;
    }
}
