/*
 * Copies the player screen's launch arguments from its Intent extras into its public fields, one
 * extra per field under a key equal to the field name. The router calls inject on the target,
 * which must be the player activity, because the cast makes no check.
 */
package com.beldavio.video.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SimplePlayer$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SimplePlayer substitute = (SimplePlayer)target;
    // Int and boolean extras pass the field's current value as the default, so an absent extra
    // keeps the initializer's value (isFullyPlayed stays 1, seekTo stays 0).
    substitute.videoId = substitute.getIntent().getIntExtra("videoId", substitute.videoId);
    // String extras have no default, so a missing key sets the field to null.
    substitute.videoTitle = substitute.getIntent().getStringExtra("videoTitle");
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.coverPath = substitute.getIntent().getStringExtra("coverPath");
    substitute.nextPath = substitute.getIntent().getStringExtra("nextPath");
    substitute.isLandscape = substitute.getIntent().getBooleanExtra("isLandscape", substitute.isLandscape);
    substitute.isPaymentGuide = substitute.getIntent().getBooleanExtra("isPaymentGuide", substitute.isPaymentGuide);
    substitute.audioOrVideoId = substitute.getIntent().getStringExtra("audioOrVideoId");
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.isFromTaskList = substitute.getIntent().getBooleanExtra("isFromTaskList", substitute.isFromTaskList);
    substitute.seekTo = substitute.getIntent().getIntExtra("seekTo", substitute.seekTo);
    substitute.isFullyPlayed = substitute.getIntent().getIntExtra("isFullyPlayed", substitute.isFullyPlayed);
  }
}
