/*
 * ARouter provider contract for app-level facts, with its route path string kept as an interface
 * constant.
 */
package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

//应用信息服务
public interface IAppInfoService extends IProvider {
    String APP_INFO_SERVICE_PATH = "app_info_service";

    // 获取应用版本号
    String getAppVersion();

    // 是否是调试模式
    boolean isDebug();

    // 获取渠道
    String getChannel();

    // 获取应用名称
    String getAppName();
}
