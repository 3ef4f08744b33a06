package com.beldavio.network.model;

import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO;

/** The server's response envelope {"code": ..., "msg": ..., "data": ...}, as a CallBackProxy reads it. */
public class HttpApiResult<T> extends CommonResponseAnyDTO<T> {
}
