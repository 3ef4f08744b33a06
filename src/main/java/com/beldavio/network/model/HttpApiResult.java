package com.beldavio.network.model;

/**
 * The server's response envelope {"code": ..., "msg": ..., "data": ...}, as a CallBackProxy reads it.
 * Code "200" is success.
 */
public class HttpApiResult<T> {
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
