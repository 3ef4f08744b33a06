package com.beldavio.mycommon.entity.response;

/** The server's response envelope {"code": ..., "msg": ..., "data": ...} read whole; code "200" is success. */
public class CommonResponsIntDTO {
    private String code;
    private String msg;
    private int data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
