/*
 * Copies the launching intent's extras into an EmptyControlPlayer's fields when ARouter injects
 * it.
 */
package com.beldavio.video.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class EmptyControlPlayer$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an EmptyControlPlayer, or this cast throws.
    EmptyControlPlayer substitute = (EmptyControlPlayer)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.coverPath = substitute.getIntent().getStringExtra("coverPath");
    substitute.nextPath = substitute.getIntent().getStringExtra("nextPath");
    // Boolean extras fall back to the field's current value, so a missing extra keeps its
    // initializer; a missing string extra leaves its field null.
    substitute.isLandscape = substitute.getIntent().getBooleanExtra("isLandscape", substitute.isLandscape);
    substitute.isPaymentGuide = substitute.getIntent().getBooleanExtra("isPaymentGuide", substitute.isPaymentGuide);
  }
}
