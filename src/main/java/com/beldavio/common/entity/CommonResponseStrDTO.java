package com.beldavio.common.entity;

/** The server's response envelope {"code": ..., "msg": ..., "data": ...} read whole; code "200" is success. */
public class CommonResponseStrDTO {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
