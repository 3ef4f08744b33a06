package com.beldavio.life.entity.response;

/** One entry of a side-effect report: a drug with its warning and check advice (type 1) or a side effect with its handling (type 2). */
public class SideEffectDetailDTO {
    private Integer type;
    private String drugName;
    private String preAlarm;
    private String attention;
    private String effectName;
    private String solution;

    public Integer getType() {
        return type;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getPreAlarm() {
        return preAlarm;
    }

    public String getAttention() {
        return attention;
    }

    public String getEffectName() {
        return effectName;
    }

    public String getSolution() {
        return solution;
    }
}
