package com.beldavio.login.entity.response;

/** A doctor's certification as the doctor module returns it. */
public class DoctorCertificationInfoEntity {
}
