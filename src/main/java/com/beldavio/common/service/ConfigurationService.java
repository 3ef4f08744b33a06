/*
 * ARouter provider contract returning a configuration as a single string.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ConfigurationService extends IProvider {
    String getConfiguration();
}
