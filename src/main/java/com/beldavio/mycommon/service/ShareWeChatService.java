/*
 * ARouter provider contract for sharing. A typed share answers through ShareCallback, while the
 * bitmap, web-page and mini-program shares each return a boolean directly.
 */
package com.beldavio.mycommon.service;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.ShareCallback;

public interface ShareWeChatService extends IProvider {
    void share(int type, ShareCallback param, boolean cacheFlag);

    boolean shareBitmap(Bitmap bitmap, boolean shareFlag);

    boolean shareWebPage(String url, String title, Bitmap bitmap, String desc);

    boolean shareMiniProgram(String param, String base64Picture, Bitmap bitmap, String base64Picture2);
}
