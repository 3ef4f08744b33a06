package com.beldavio.mycommon.listener;

/** A fragment that handles its host's back key (the hosted web page goes back, or the host closes). */
public interface FragmentOnBackListener {
    void onBackPressed();
}
