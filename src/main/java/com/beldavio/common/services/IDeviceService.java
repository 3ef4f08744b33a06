package com.beldavio.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

//设备信息服务
public interface IDeviceService extends IProvider {
    /**
     * Path constant for this provider; its value is "device_name", so look it up through this
     * constant, not a guessed string.
     */
    String DEVICE_SERVICE_PATH = "device_name";

    // 获取设备型号
    String getDeviceModel();

    // 是否平板
    boolean isTablet();

    // 获取屏幕宽度
    int getScreenWidth();

    // 获取屏幕高度
    int getScreenHeight();

    // 获取操作系统版本
    String getOsVersion();

    // 获取设备 ID
    String getDeviceId();

    // 获取设备品牌
    String getBrand();

    // 获取设备类型
    int getDeviceType();

    // 是否 Root 设备
    boolean isRooted();

    // 是否模拟器
    boolean isEmulator();
}
