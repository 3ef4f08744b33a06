/*
 * ARouter provider contract for theme mode and language, with its route path and three integer
 * mode constants.
 */
package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingService extends IProvider {
    String SETTINGS_SERVICE_PATH = "settings_service";
    // 获取用户偏好主题
    public int getThemeMode();
    // 设置默认语言
    void setLanguage(String language);

    static final int MODE_1=1;
    static final int MODE_2=2;
    static final int MODE_3=3;

}
