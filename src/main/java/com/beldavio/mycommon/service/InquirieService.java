package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.InquirieCallback;

public interface InquirieService extends IProvider {
    /**
     * Page size comes first, then the page number; results arrive through the callback.
     */
    void queryInquiries(int pageSize, int currentPage, InquirieCallback callback);
}
