/*
 * Registered as an ARouter service under the /service/FileProvider path, it returns a fixed
 * FileProvider authority string from getConfiguration and does nothing in init.
 */
package com.beldavio.main.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.common.service.ConfigurationService;

/**
 * <pre>
 *     desc   : 配置服务实现
 * </pre>
 */
@Route(path = "/service/FileProvider")
public class ConfigurationServiceImpl implements ConfigurationService {
    @Override
    public String getConfiguration() {
        String fileProvider = "com.beldavio.digitaltherapyc.fileprovider";
        return fileProvider;
    }

    @Override
    public void init(Context context) {

    }
}
