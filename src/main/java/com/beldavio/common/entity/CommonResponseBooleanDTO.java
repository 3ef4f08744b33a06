package com.beldavio.common.entity;

/** The server's response envelope {"code": ..., "msg": ..., "data": ...} read whole; code "200" is success. */
public class CommonResponseBooleanDTO {
    private String code;
    private String msg;
    private Boolean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
