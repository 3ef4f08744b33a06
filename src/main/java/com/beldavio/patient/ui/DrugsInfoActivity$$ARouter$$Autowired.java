package com.beldavio.patient.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** The ARouter injector of DrugsInfoActivity: fills selectedDrugsList from the extra of that name (kept when absent). */
public class DrugsInfoActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    DrugsInfoActivity substitute = (DrugsInfoActivity)target;
    java.util.ArrayList<com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean> list =
        substitute.getIntent().getParcelableArrayListExtra("selectedDrugsList");
    if (list != null) {
      substitute.selectedDrugsList = list;
    }
  }
}
