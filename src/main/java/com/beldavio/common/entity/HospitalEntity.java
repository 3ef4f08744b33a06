package com.beldavio.common.entity;

import java.util.List;

/** One page of the hospital search. */
public class HospitalEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** A hospital found by name. */
    public static class RecordsBean {
        private String id;
        private String hospitalName;

        public String getId() {
            return id;
        }

        public String getHospitalName() {
            return hospitalName;
        }
    }
}
