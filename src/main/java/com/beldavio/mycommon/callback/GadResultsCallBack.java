package com.beldavio.mycommon.callback;

import com.beldavio.mycommon.entity.response.GadResultsDTO;

/** An anxiety (GAD) result. */
public interface GadResultsCallBack {
    void onResult(GadResultsDTO result);
}
