package com.beldavio.web.entity;

/** What the H5 page asks for: the session (getToken) or the API domain (getDomainName), as JSON. */
public class UserInfo {
    private String token;
    private String patientId;
    private String app_version;
    private String platformType;
    private String deviceId;
    private String domainName;

    public UserInfo(String token, String patientId, String appVersion, String platformType, String deviceId) {
        this.token = token;
        this.patientId = patientId;
        this.app_version = appVersion;
        this.platformType = platformType;
        this.deviceId = deviceId;
    }

    public UserInfo(String domainName) {
        this.domainName = domainName;
    }
}
