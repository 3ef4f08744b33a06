/*
 * Shows the side-effect details for one record whose id, and optionally a title, arrive through
 * ARouter injection. initView attaches a lazily created adapter to the RecyclerView and styles the
 * title, while initData subscribes to the view model's list before requesting it, so each emitted
 * list goes to the adapter.
 */
package com.beldavio.life.ui.history

import com.beldavio.life.R

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CTextView
import unnamed.SideEffectDetailAdapter
import com.beldavio.life.entity.response.SideEffectDetailDTO
import com.beldavio.life.viewmodel.LifeViewModel
import unnamed.setTextFont19_23

/**
 * 不良反应明细
 */
@Route(path = "/life/AdverseReactionsActivity")
class AdverseReactionsActivity :
    KMyLoadSirActivity(R.layout.life_activity_adverse_reactions) {

    private val adapter by lazy { SideEffectDetailAdapter() }

    private val viewModel: LifeViewModel by lazy {
        ViewModelProvider(this).get(LifeViewModel::class.java)
    }

    @Autowired
    @JvmField
    var recordId: String? = null

    @Autowired
    @JvmField
    var mTitle: String? = null

    /**
     * 初始化视图
     */
    override fun initView() {
        findViewById<RecyclerView>(R.id.rvRecertification).run {
            layoutManager = LinearLayoutManager(this@AdverseReactionsActivity)
            // The qualified reference is needed because inside run a bare adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@AdverseReactionsActivity.adapter
        }
        findViewById<CTextView>(R.id.tvDialogConfirm).run {
            setOnClickListener {
                finish()
            }
        }
        setMode()
    }

    override fun initData() {
        // Subscribing before the request below means the fetched list reaches the adapter.
        viewModel.mSideEffectDetails.observe(this) { result ->
            sideEffectDetail(result = result)
        }
        recordId?.let {
            viewModel.sideEffectDetail(it)
        }

        mTitle?.let {
            findViewById<TextView>(R.id.tvTitleClumn).text = it
        }
    }

    /**
     * 设置数据
     */
    private fun sideEffectDetail(result: List<SideEffectDetailDTO>) {
        adapter.setList(result)
    }

    /**
     * 设置标题文字样式
     */
    private fun setMode() {
        findViewById<TextView>(R.id.tvTitleClumn).setTextFont19_23()
    }
}
