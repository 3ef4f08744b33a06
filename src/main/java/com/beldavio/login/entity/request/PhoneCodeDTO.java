package com.beldavio.login.entity.request;

/** Asks the server to send an SMS code to the phone. */
public class PhoneCodeDTO {
    private String phone;

    public PhoneCodeDTO(String phone) {
        this.phone = phone;
    }
}
