/*
 * Wraps drug search results as a records list of the common module's drug bean; records stays null
 * until it is set.
 */
package com.beldavio.patient.entity.response;

import com.beldavio.mycommon.entity.response.DrugsListEntity;

import java.util.List;

/**
 * 药物
 */
public class DrugsSearchListEntity {

    private List<DrugsListEntity.DrugsListBean> records;

    public List<DrugsListEntity.DrugsListBean> getRecords() {
        return records;
    }

    public void setRecords(List<DrugsListEntity.DrugsListBean> records) {
        this.records = records;
    }
}
