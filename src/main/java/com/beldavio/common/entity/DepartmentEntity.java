package com.beldavio.common.entity;

import java.util.List;

/** One page of the hospital-department search. */
public class DepartmentEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** A department found by name. */
    public static class RecordsBean {
        private String id;
        private String hospitalDeptName;

        public String getId() {
            return id;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }
    }
}
