package com.beldavio.home.entity.response;

/** The doctor's chat (IM) login: the IM token and the IM user id. */
public class LoginDTO {
    private String token;
    private String imId;

    public String getToken() {
        return token;
    }

    public String getImId() {
        return imId;
    }
}
