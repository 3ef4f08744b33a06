/*
 * ARouter provider contract for loading the notice list and marking one notice read by its
 * relation id; both calls answer through callbacks.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.MsgNoticeListCallback;
import unnamed.MsgNoticeCallback;

public interface MsgNoticeService extends IProvider {
    void loadNotices(MsgNoticeListCallback callback);
    void markRead(String relationId, MsgNoticeCallback callback);

}
