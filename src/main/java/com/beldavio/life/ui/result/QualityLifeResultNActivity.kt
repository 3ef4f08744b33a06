/*
 * Shows the domain scores handed over by the answering screen in a two-column grid; nothing is
 * loaded from the server. Both the back icon and the confirm button simply close the screen. The
 * list comes from the mQolResult extra, which Autowired binds to qolResult.
 */
package com.beldavio.life.ui.result

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CTextView
import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QuotaDTO
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.FunctionalAreaAdapter

/** The quality-of-life result just committed: the domain scores handed over by the answer screen. */
@Route(path = "/life/QualityLifeResultNActivity")
class QualityLifeResultNActivity : KMyLoadSirActivity(R.layout.life_activity_quality_life_result) {
    /**
     * JvmField makes this a plain public field that ARouter's injection can assign directly;
     * otherwise Kotlin would hide it behind accessors.
     */
    @JvmField
    @Autowired(name = "mQolResult")
    var qolResult: ArrayList<QuotaDTO>? = null

    private val adapter: FunctionalAreaAdapter by lazy { FunctionalAreaAdapter() }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).onClick { finish() }
        findViewById<CTextView>(R.id.tvDialogConfirm).onClick { finish() }
        findViewById<RecyclerView>(R.id.rvFunctionalArea).apply {
            layoutManager = GridLayoutManager(this@QualityLifeResultNActivity, 2)
            adapter = this@QualityLifeResultNActivity.adapter
        }
    }

    override fun initData() {
        // If no list was passed, qolResult stays null and the grid stays empty.
        qolResult?.let { adapter.setList(it) }
    }
}
