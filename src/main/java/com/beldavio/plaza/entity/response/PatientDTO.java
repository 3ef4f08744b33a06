/*
 * Read-only profile fields. The numbers are boxed, so a sex or status that is left out comes back
 * as null, not 0.
 */
package com.beldavio.plaza.entity.response;

/** Another patient's public profile (getPatientInfoByID). */
public class PatientDTO {
    private String avatar;
    private Integer sex;
    private String nickName;
    private String createTime;
    private Integer status;

    public String getAvatar() {
        return avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getStatus() {
        return status;
    }
}
