package com.beldavio.patient.ui.spirit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.patient.R
import unnamed.clickNoRepeat

/**
 * The chat's drug step on a page of its own (no caller in the tree; only its route constant
 * PAGER_SPIRIT_INQUIRY_DRUG_OPERATION and the route table's params name it). Plain screen: shows
 * "mTitle" and "data", hides the back button when "backVisibility" is View.GONE/INVISIBLE, and
 * confirm hands "data" back unchanged (RESULT_OK).
 */
@Route(path = "/patient/SpiritInquiryDrugOperationActivity")
class SpiritInquiryDrugOperationActivity : KMyActivity(R.layout.patient_activity_spirit_inquiry_drug_operation) {

    override fun initView() {
        val data = intent.getStringExtra("data")
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("mTitle")
        findViewById<TextView>(R.id.tvContent).text = data
        val back = findViewById<View>(R.id.tvBack)
        back.visibility = intent.getIntExtra("backVisibility", View.VISIBLE)
        back.clickNoRepeat { finish() }
        findViewById<View>(R.id.tvConfirm).clickNoRepeat {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
            finish()
        }
    }

    override fun initData() {
    }
}
