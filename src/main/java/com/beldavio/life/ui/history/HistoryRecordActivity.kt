/*
 * Shows the completed quality-of-life records in a vertical list. initData observes
 * LifeViewModel's mQolRecordInfo and then asks it to load, so the list fills when the data
 * arrives. Tapping a row opens the result screen with that record's id passed as recordId.
 */
package com.beldavio.life.ui.history

import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.life.R
import com.beldavio.life.adapter.HistoryRecordAdapter
import com.beldavio.life.viewmodel.LifeViewModel
import unnamed.clickNoRepeat

/** The completed quality-of-life assessments, newest first; one opens its domain scores. */
@Route(path = "/life/HistoryRecordActivity")
class HistoryRecordActivity : KMyLoadSirActivity(R.layout.life_activity_history_record) {
    private val adapter by lazy { HistoryRecordAdapter() }
    /**
     * Lazy, so it is first created in initData, once the activity exists. ViewModelProvider
     * returns the same instance across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LifeViewModel::class.java) }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).clickNoRepeat { finish() }
        findViewById<RecyclerView>(R.id.rvHistoryRecord).apply {
            layoutManager = LinearLayoutManager(this@HistoryRecordActivity)
            adapter = this@HistoryRecordActivity.adapter
        }
        // id.toString() turns a null id into the text "null" instead of throwing.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/life/QualityLifeResultActivity")
                .withString("recordId", adapter.getItem(position).id.toString())
                .navigation()
        }
    }

    override fun initData() {
        // Each value replaces the whole list through setList; the observer stops with this
        // activity's lifecycle.
        viewModel.mQolRecordInfo.observe(this) { adapter.setList(it) }
        viewModel.getCompleteQolRecordInfo()
    }
}
