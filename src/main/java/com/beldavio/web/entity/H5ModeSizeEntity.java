/*
 * Holds one flag for whether large-font mode is on; it is set at construction and can be changed
 * later.
 */
package com.beldavio.web.entity;

public class H5ModeSizeEntity {
    private boolean isLargeFont;//是否大字体

    public H5ModeSizeEntity(boolean isLargeFont) {
        this.isLargeFont = isLargeFont;
    }

    public boolean isLargeFont() {
        return isLargeFont;
    }

    public void setLargeFont(boolean largeFont) {
        isLargeFont = largeFont;
    }
}
