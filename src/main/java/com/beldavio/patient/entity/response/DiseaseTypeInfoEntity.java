package com.beldavio.patient.entity.response;

import java.util.List;

/**
 * One disease of patient/getDiseasePathologicalRelation: its pathological types (children, each with
 * clinical and tumour stages) and, for a disease without types, its own tumour stages.
 */
public class DiseaseTypeInfoEntity {
    private String id;
    private String name;
    private List<DataDTO> children;
    private List<DataDTO> tumorStageList;

    public String getId() { return id; }
    public String getName() { return name; }
    public List<DataDTO> getChildren() { return children; }
    public List<DataDTO> getTumorStageList() { return tumorStageList; }

    /** A pathological type or a stage; only items with selected == 0 can be picked. */
    public static class DataDTO {
        private String id;
        private String name;
        private int selected;
        private List<DataDTO> clinicalStageList;
        private List<DataDTO> tumorStageList;

        public String getId() { return id; }
        public String getName() { return name; }
        public int getSelected() { return selected; }
        public List<DataDTO> getClinicalStageList() { return clinicalStageList; }
        public List<DataDTO> getTumorStageList() { return tumorStageList; }
    }
}
