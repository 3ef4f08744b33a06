package com.beldavio.patient.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** The ARouter injector of DrugsListActivity: fills selectedDrugsList from the extra of that name (kept when absent). */
public class DrugsListActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    DrugsListActivity substitute = (DrugsListActivity)target;
    java.util.ArrayList<com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean> list =
        substitute.getIntent().getParcelableArrayListExtra("selectedDrugsList");
    if (list != null) {
      substitute.selectedDrugsList = list;
    }
  }
}
