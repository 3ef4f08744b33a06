package com.beldavio.common.entity;

/** A doctor's certification submission. */
public class DoctorCertificationInfoDTO {
    public static class DoctorCertificateListBean {
    }
}
