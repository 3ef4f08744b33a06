package com.beldavio.web.entity;

/** Tells the H5 page whether to show the home guide. */
public class H5GuideDataEntity {
    private boolean isShow;

    public H5GuideDataEntity(boolean isShow) {
        this.isShow = isShow;
    }
}
