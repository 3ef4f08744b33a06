/*
 * ARouter provider contract for event tracking: setup, recording named events with JSON
 * properties, session and page lifecycle hooks, and uploading or flushing events.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface BuriedService extends IProvider {
    void init();
    void trackEvent(String eventName, JSONObject properties);
    void startSession();
    void onPageResume();
    void onPagePause();
    void setPageName(String pageTagName);
    void uploadEvents();
    void flushEvents();
}
