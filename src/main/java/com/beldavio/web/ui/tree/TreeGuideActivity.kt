package com.beldavio.web.ui.tree

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.views.click.CTextView
import com.beldavio.web.R

/** The healing-tree guide the H5 home opens for result 101; confirming returns RESULT_OK so the page reloads. */
@Route(path = "/web/TreeGuideActivity")
class TreeGuideActivity : KMyActivity(R.layout.web_activity_tree_guide) {

    override fun initView() {
        findViewById<CTextView>(R.id.tvConfirm).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initData() {
    }
}
