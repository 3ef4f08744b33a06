package com.beldavio.mycommon.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.beldavio.mycommon.callback.InfoModifieCallBack;

public interface InfoModifieService extends IProvider {

    /**
     * Checks whether the patient may still modify this kind of info this month; needs a
     * FragmentActivity host for the prompt. A decline comes back through the callback.
     */
    void verifyPermissions(FragmentActivity activity, String type, InfoModifieCallBack callBack);

}
