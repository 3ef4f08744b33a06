package com.beldavio.login.entity.request;

/** Logs in with the phone and the SMS code sent to it. */
public class UserLoginDTO {
    private String phone;
    private String phoneCaptcha;

    public UserLoginDTO(String phone, String phoneCaptcha) {
        this.phone = phone;
        this.phoneCaptcha = phoneCaptcha;
    }
}
