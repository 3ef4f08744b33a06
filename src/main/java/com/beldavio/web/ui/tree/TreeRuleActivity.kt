package com.beldavio.web.ui.tree

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.web.R
import unnamed.SystemConfig

@Route(path = "/web/TreeRuleActivity")
class TreeRuleActivity : KMyActivity(R.layout.web_activity_tree_rule) {
    override fun getTitleResId(): Int {
        return R.string.web_title_tree_rule
    }

    override fun initView() {
        // Only the large-font mode "1" selects the larger rule image. Any other value shows the
        // regular one.
        findViewById<ImageView>(R.id.tvImg).setImageResource(if (SystemConfig.getFontMode() == "1") R.drawable.web_ic_tree_rule_big else R.drawable.web_ic_tree_rule)
    }

    override fun initData() {

    }

}
