package com.beldavio.mycommon.entity.response;

/** The server's response envelope {"code": ..., "msg": ..., "data": ...} read whole; code "200" is success. */
public class CommonResponseAnyDTO<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
