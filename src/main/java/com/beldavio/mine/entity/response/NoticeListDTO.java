/*
 * One page of notices, adding a list of NoticeDTO records to the paging fields inherited from
 * PageDTO.
 */
package com.beldavio.mine.entity.response;

import com.beldavio.mycommon.entity.response.NoticeDTO;
import com.beldavio.mycommon.entity.response.PageDTO;

import java.util.List;

/**
 * 公告信息
 */
public class NoticeListDTO extends PageDTO {
    /**
     * Null until setRecords is called; the setter keeps the caller's list reference.
     */
    private List<NoticeDTO> records;

    public List<NoticeDTO> getRecords() {
        return records;
    }

    public void setRecords(List<NoticeDTO> records) {
        this.records = records;
    }
}
