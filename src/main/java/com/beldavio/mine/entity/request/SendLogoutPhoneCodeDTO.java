/*
 * Request body with no caller-supplied data. The class declares no constructor, so the default one
 * is used, and its three string codes keep their preset values unless a setter replaces them.
 */
package com.beldavio.mine.entity.request;

/**
 * 发送注销手机验证码DTO
 */
public class SendLogoutPhoneCodeDTO {
    //客户端类型
    private String clientType = "2";
    //验证码类型
    private String requestType = "3";
    //发送类型
    private String sendType = "1";

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Returns the preset code unless setSendType replaced it.
     */
    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
