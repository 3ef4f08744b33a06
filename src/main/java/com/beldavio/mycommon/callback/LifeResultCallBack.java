package com.beldavio.mycommon.callback;

import com.beldavio.mycommon.entity.response.QuotaDTO;

import java.util.ArrayList;

/** A quality-of-life result: its domain scores. */
public interface LifeResultCallBack {
    void onResult(ArrayList<QuotaDTO> result);
}
