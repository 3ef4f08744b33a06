/*
 * Holds a status snapshot: whether basic and pathology info were filled in, whether payment was
 * made and when, and a QOL form status code. Every field is a boxed Boolean or Integer, so each
 * can be null as well as a value. Unboxing a null one, as in if (dto.getPay()), throws a
 * NullPointerException.
 */
package com.beldavio.mycommon.entity.response;

public class BppStatusDTO {

    /**
     * 是否填写基本信息
     */
    private Boolean fillBaseInfo;

    /**
     * 是否填写病理信息
     */
    private Boolean fillPathological;

    /**
     * 是否付款
     */
    private Boolean pay;

    /**
     * 支付时间
     */
    private String payTime;
    /**
     * qol量表填写状态
     */
    private Integer qolStatus;

    public Boolean getFillBaseInfo() {
        return fillBaseInfo;
    }

    public void setFillBaseInfo(Boolean fillBaseInfo) {
        this.fillBaseInfo = fillBaseInfo;
    }

    public Boolean getFillPathological() {
        return fillPathological;
    }

    public void setFillPathological(Boolean fillPathological) {
        this.fillPathological = fillPathological;
    }

    public Boolean getPay() {
        return pay;
    }

    public void setPay(Boolean pay) {
        this.pay = pay;
    }

    /**
     * The time is kept as the raw string; no format is enforced here.
     */
    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Integer getQolStatus() {
        return qolStatus;
    }

    public void setQolStatus(Integer qolStatus) {
        this.qolStatus = qolStatus;
    }
}
