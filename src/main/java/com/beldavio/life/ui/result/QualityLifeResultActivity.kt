/*
 * Shows a quality-of-life result as a two-column grid of quota items for the record whose id
 * arrives through the route. Clicks on the back icon or on the confirm button close the screen.
 * initData first observes the view model's mQuotas and then asks qolResult to load the record, and
 * every list that arrives replaces the adapter's contents.
 */
package com.beldavio.life.ui.result

import com.beldavio.life.R

import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CTextView
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.mycommon.entity.response.QuotaDTO
import unnamed.FunctionalAreaAdapter
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/life/QualityLifeResultActivity")
class QualityLifeResultActivity :
    KMyLoadSirActivity(layoutId = R.layout.life_activity_quality_life_result) {

    @JvmField
    @Autowired
    var recordId: String? = null

    private val adapter: FunctionalAreaAdapter by lazy {
        FunctionalAreaAdapter()
    }

    private val viewModel: LifeViewModel by lazy {
        ViewModelProvider(this).get(LifeViewModel::class.java)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).onClick {
            finish()
        }

        findViewById<CTextView>(R.id.tvDialogConfirm).onClick {
            finish()
        }

        findViewById<RecyclerView>(R.id.rvFunctionalArea).apply {
            layoutManager = GridLayoutManager(this@QualityLifeResultActivity, 2)
            adapter = this@QualityLifeResultActivity.adapter
        }
    }

    override fun initData() {
        viewModel.mQuotas.observe(this, Observer { showQuotas(it) })

        // Without an id nothing is requested, so the grid stays empty.
        recordId?.run {
            viewModel.qolResult(this)
        }
    }

    private fun showQuotas(result: List<QuotaDTO>) {
        adapter.setList(result)
    }
}
