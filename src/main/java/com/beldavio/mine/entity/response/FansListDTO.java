/*
 * One page of follower records, adding a record list to the paging fields inherited from PageDTO.
 */
package com.beldavio.mine.entity.response;

import com.beldavio.mycommon.entity.response.PageDTO;

import java.util.List;

/**
 * 粉丝列表
 */
public class FansListDTO extends PageDTO {
    /**
     * Null until set; the setter stores the caller's list reference.
     */
    private List<FansRecord> records;

    public List<FansRecord> getRecords() {
        return records;
    }

    public void setRecords(List<FansRecord> records) {
        this.records = records;
    }
}
