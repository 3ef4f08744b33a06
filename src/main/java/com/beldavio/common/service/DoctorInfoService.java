/*
 * ARouter provider contract for the current doctor: set everything from a bean or set fields one
 * by one, and read back id, name and avatar.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.DoctorInfoBean;

public interface DoctorInfoService extends IProvider {
    void setDoctorInfo(DoctorInfoBean doctorInfoBean);
    String getDoctorId();
    void setDoctorName(String doctorName);
    void setDoctorAvatar(String doctorAvatar);
    String getDoctorName();
    String getDoctorAvatar();
    void setDoctorToken(String doctorToken);
    void setDoctorSelected(boolean isDoctorSelected);
}
