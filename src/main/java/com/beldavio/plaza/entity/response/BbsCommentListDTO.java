/*
 * Adds a records list of BbsCommentVODTO to what PageDTO holds; records stays null until
 * setRecords is called.
 */
package com.beldavio.plaza.entity.response;

import com.beldavio.mycommon.entity.response.PageDTO;

import java.util.List;

public class BbsCommentListDTO extends PageDTO {

    private List<BbsCommentVODTO> records;

    public List<BbsCommentVODTO> getRecords() {
        return records;
    }

    public void setRecords(List<BbsCommentVODTO> records) {
        this.records = records;
    }
}
