/*
 * Fills a MindPlazaFragment's fromTaskList and showGuide fields from its arguments bundle, reading
 * the keys isFromTaskList and isShowGuide.
 */
package com.beldavio.plaza;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.beldavio.plaza.MindPlazaFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public class MindPlazaFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MindPlazaFragment substitute = (MindPlazaFragment)target;
        // Requires getArguments() to be non-null; a key absent from the bundle reads as false.
        substitute.fromTaskList = substitute.getArguments().getBoolean("isFromTaskList");
        substitute.showGuide = substitute.getArguments().getBoolean("isShowGuide");
    }
}
