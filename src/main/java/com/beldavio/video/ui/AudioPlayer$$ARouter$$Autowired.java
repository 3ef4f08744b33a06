/*
 * Copies intent extras into the public fields of an AudioPlayer when ARouter injects it.
 * AudioPlayer.onCreate requests this before reading any of those fields. A String field gets null
 * when its extra is missing.
 */
package com.beldavio.video.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AudioPlayer$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AudioPlayer, or this cast throws ClassCastException.
    AudioPlayer substitute = (AudioPlayer)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.coverPath = substitute.getIntent().getStringExtra("coverPath");
    substitute.nextPath = substitute.getIntent().getStringExtra("nextPath");
    // The field's current value is the default, so a missing extra leaves isLandscape and
    // isPaymentGuide unchanged.
    substitute.isLandscape = substitute.getIntent().getBooleanExtra("isLandscape", substitute.isLandscape);
    substitute.isPaymentGuide = substitute.getIntent().getBooleanExtra("isPaymentGuide", substitute.isPaymentGuide);
    substitute.audioOrVideoId = substitute.getIntent().getStringExtra("audioOrVideoId");
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
