/*
 * Shows a paged list of self-assessment results and swings a gauge pointer to the first record's
 * score. initData subscribes to the view model's result list and page status, then sends the first
 * request with the current pageNumber and pageSize. The observers render records, the empty view
 * or the timeout view. Load-more advances pageNumber, and a timeout resets it to 1.
 */
package com.beldavio.life.ui.history

import com.beldavio.life.R

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.life.entity.response.GadResultsListDTO
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.mycommon.service.LifeQuestionService
import kotlinx.android.synthetic.main.life_activity_self_assessment_results.*
import unnamed.SelfAssessmentResultsAdapter
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.clickNoRepeat as p
import unnamed.ListPager
import unnamed.setLoadMore

@Route(path = "/life/SelfAssessmentResultsActivity")
class SelfAssessmentResultsActivity : KMyLoadSirActivity(R.layout.life_activity_self_assessment_results) {
  /**
   * This is the page sent with the next request. Load-more increments it before requesting, and
   * only a timeout status sets it back to 1.
   */
  private var pageNumber: Int = 1
  private var pageSize: Int = 20

  private val emptyView by lazy { View.inflate(this, R.layout.base_layout_empty_green, null) }
  private val timeoutView by lazy { View.inflate(this, R.layout.base_layout_timeout_green, null) }
  private val adapter: SelfAssessmentResultsAdapter by lazy { SelfAssessmentResultsAdapter() }
  private val viewModel: LifeViewModel by lazy { ViewModelProvider(this).get(LifeViewModel::class.java) }

  override fun initView() {
    rvSelfAssessment.layoutManager = LinearLayoutManager(this)
    rvSelfAssessment.adapter = adapter
    adapter.setLoadMore {
      pageNumber++
      requestResults()
    }
    adapter.setOnItemChildClickListener { _, view, position ->
      when (view.id) {
        // Tapping an item's content gets the life-question service by its ARouter path and asks it
        // for that record's results. It then opens the result screen with those results as the
        // parcelable extra mGadResult.
        R.id.cclContext -> {
          (ARouter.getInstance().build("/lifequestionservice/LifeQuestion").navigation() as LifeQuestionService)
              .getGadResults(adapter.getItem(position).gadRecordId) {
                ARouter.getInstance().build("/life/SelfAssessmentResultNActivity")
                    .withParcelable("mGadResult", it)
                    .navigation()
              }
        }
      }
    }
    // Tapping the timeout view reloads the list from the first page.
    timeoutView.p { requestResults() }
  }

  override fun initData() {
    // The observers are registered before the first request so that its answer reaches showResults
    // and showStatusPage.
    viewModel.mGadResultsList.observe(this) { showResults(it) }
    viewModel.pageStatus.observe(this) { showStatusPage(it) }
    requestResults()
  }

  override fun onRetryBtnClick() {
    requestResults()
  }

  private fun requestResults() {
    viewModel.gadResults(pageNumber.toString(), pageSize.toString())
  }

  private fun showResults(result: GadResultsListDTO) {
    ListPager.setData(adapter, result.records, pageNumber, pageSize)
    setPointerPosition()
  }

  // 0: content loaded, 4: request timed out
  private fun showStatusPage(it: Int?) {
    when (it) {
      // If status 0 arrives with no rows, the list is cleared and the green empty view replaces
      // any earlier empty view.
      0 -> if (adapter.data.size > 0) showContent() else {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.removeEmptyView()
        adapter.setEmptyView(emptyView)
      }
      4 -> {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.removeEmptyView()
        adapter.setEmptyView(timeoutView)
        // A later request, from the retry button or a tap on the timeout view, then asks for page
        // 1 again.
        pageNumber = 1
      }
    }
  }

  /**
   * 设置指针位置
   */
  private fun setPointerPosition() {
    if (adapter.data.size > 0) {
      // The first score is mapped to a percentage of 21 and then to a sweep of ±116°. A score of
      // 21 gives 100% and 116°, 0 gives -116°, and 10.5 gives 0°.
      val vPercen = (adapter.data[0].score * 100f) / 21
      val roateYNum: Float = 232 * ((vPercen - 50) * 1f / 100)
      // The rotation pivots on the view's horizontal center and bottom edge, and it always starts
      // from -116°.
      val animation = RotateAnimation(-116f, roateYNum, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 1.0f)
      animation.fillAfter = true//动画执行完后是否停留在执行完的状态
      animation.duration = 500 //动画的执行时间
      animation.interpolator = AccelerateInterpolator()
      rivPointer.startAnimation(animation)//开启动画
    }
  }
}
