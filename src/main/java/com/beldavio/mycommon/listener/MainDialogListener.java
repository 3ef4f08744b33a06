package com.beldavio.mycommon.listener;

/**
 * The home screen's host: told whether its own reminder dialogs may show now (true once the page has
 * loaded on the home page and the home guide is done; false while the guide or another page shows).
 */
public interface MainDialogListener {
    void onShowDialogStatus(boolean isPass);
}
