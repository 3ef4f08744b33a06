package com.beldavio.patient.ui

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.R
import unnamed.clickNoRepeat

/**
 * The last step of the drug picker (DrugsListActivity): lists the drugs picked there
 * ("selectedDrugsList"); confirm hands the same list back as "data" (RESULT_OK), which the picker
 * passes on to its own caller. Back returns nothing.
 */
@Route(path = "/patient/DrugsConfirmActivity")
class DrugsConfirmActivity : KMyActivity(R.layout.patient_activity_drugs_confirm) {

    private var selectedDrugsList: ArrayList<DrugsListBean> = ArrayList()

    override fun initView() {
        selectedDrugsList = intent.getParcelableArrayListExtra<DrugsListBean>("selectedDrugsList") ?: ArrayList()
        val llDrugs = findViewById<LinearLayout>(R.id.llDrugs)
        for (drug in selectedDrugsList) {
            llDrugs.addView(TextView(this).apply {
                text = drug.drugName
                setPadding(48, 24, 48, 24)
            })
        }
        findViewById<TextView>(R.id.tvConfirm).clickNoRepeat {
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("data", selectedDrugsList))
            finish()
        }
    }

    override fun initData() {
    }
}
