/*
 * Request body carrying a phone captcha, with client type and request type preset to fixed string
 * codes that the setters can replace.
 */
package com.beldavio.mine.entity.request;

/**
 * 校验注销验证码DTO
 */
public class CheckLogoutPhoneCodeDTO {
    //客户端类型
    private String clientType = "2";
    //验证码类型
    private String requestType = "3";
    //验证码
    private String phoneCaptcha;

    /**
     * Only the captcha is passed in; the two type fields keep their preset values unless a setter
     * changes them.
     */
    public CheckLogoutPhoneCodeDTO(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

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

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }
}
