/*
 * Extends PageDTO with a list of questionnaire results; records is null until setRecords is
 * called, and getRecords returns that same list.
 */
package com.beldavio.life.entity.response;

import com.beldavio.mycommon.entity.response.GadResultsDTO;
import com.beldavio.mycommon.entity.response.PageDTO;

import java.util.List;

/**
 * @desc 广泛焦虑问卷结果
 */
public class GadResultsListDTO extends PageDTO {

    private List<GadResultsDTO> records;

    public List<GadResultsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<GadResultsDTO> records) {
        this.records = records;
    }
}
