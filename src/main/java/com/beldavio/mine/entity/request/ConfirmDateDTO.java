/*
 * Request body holding a single date string, set through the constructor or the setter.
 */
package com.beldavio.mine.entity.request;

public class ConfirmDateDTO {
    /**
     * Stored as a string; no date parsing or format check happens here.
     */
    private String confirmDate;

    public ConfirmDateDTO(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }
}
