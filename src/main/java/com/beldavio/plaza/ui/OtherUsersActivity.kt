/*
 * Shows one user's profile page: avatar, name, elapsed time since account creation,
 * follow/fan/fruit counts and a follow button, with that user's feed fragment below. The router
 * injects patientId, isFromTaskList and staredPatient before initView runs. initView builds the
 * fragment, wires the clicks and sets the follow state. initData then registers LiveData observers
 * and requests the counts and profile. A TaskCompletedEvent with isFinish set closes the page, and
 * onDestroy posts a refresh event and drops that subscription.
 */
package com.beldavio.plaza.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.event.RefreshPostEvent
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.plaza.entity.response.FollowFansDTO
import com.beldavio.plaza.entity.response.PatientDTO
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.plaza_activity_other_users.*
import unnamed.AvatarLoader
import unnamed.CircleOfFriendsFragment
import unnamed.R
import unnamed.RxBus
import unnamed.SPManager
import unnamed.TimeFormatter
import unnamed.TimeIntervalUtils
import unnamed.gone
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.show

/**
 * 圈友
 */
@Route(path = "/plaza/OtherUsersActivity")
class OtherUsersActivity : KMyLoadSirActivity(R.layout.plaza_activity_other_users) {

    /**
     * Target user id. While it stays empty, initData sends neither request, so the header keeps
     * its layout defaults.
     */
    @Autowired
    @JvmField
    var patientId = ""

    /**
     * When true, this is handed to the view model and placed in the fragment's arguments.
     */
    @Autowired
    @JvmField
    var isFromTaskList = false
    /**
     * Held so onDestroy can release the RxBus subscription.
     */
    private var taskCompletedEvent: Disposable? = null

    /**
     * Only 0 renders the not-followed state; any other value renders followed.
     */
    @JvmField
    @Autowired
    var staredPatient: Int = 0
    private val viewModel by lazy { ViewModelProvider(this).get(CircleOfFriendsViewModel::class.java) }

    /**
     * Called only once, from initView. The views are also passed to relationFocus, so this method
     * sets only the initial look.
     */
    private fun showAttentionStatus() {
        if (staredPatient == 0) { // 没有关注
            tvPlazaPayAttentionTo.text = resources.getString(R.string.plaza_pay_attention_to)
            ivPost.show()
            tvPlazaPayAttentionTo.setTextColor(
                ContextCompat.getColor(BaseApplication.getInstance(), R.color.base_white)
            )
            cllPlazaPayAttentionTo.setBackgroundResource(R.drawable.mycommon_selector_btn)
        } else {  // 已关注
            tvPlazaPayAttentionTo.text = resources.getString(R.string.plaza_has_attention)
            ivPost.gone()
            tvPlazaPayAttentionTo.setTextColor(
                ContextCompat.getColor(BaseApplication.getInstance(), R.color.base_color_999999)
            )
            cllPlazaPayAttentionTo.setBackgroundResource(R.drawable.plaza_shape_corner_cdcdcd_38)
        }
    }

    override fun initView() {
        registerEvent()
        val mCircleOfFriendsFragment = ARouter.getInstance().build("/plaza/CircleOfFriendsFragment")
            .navigation() as CircleOfFriendsFragment
        // The fragment gets an arguments Bundle only in this case; otherwise its arguments are
        // left unset.
        if (isFromTaskList) {
            val bundle = Bundle()
            bundle.putBoolean("isFromTaskList", isFromTaskList)
            mCircleOfFriendsFragment.arguments = bundle
            Logger.i("OtherUsersAct-isFromTaskList:" + isFromTaskList)
        }
        mCircleOfFriendsFragment.patientId = patientId
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, mCircleOfFriendsFragment)
            .commit()
        llPayAttentionTo.onClick {}
        llFan.onClick {}
        llTree.onClick {}

        civBack.onClick { finish() }
        cllPlazaPayAttentionTo.onClick {
            // Uses the injected patientId, so on an empty id the request goes out with "".
            viewModel.relationFocus(patientId, tvPlazaPayAttentionTo,cllPlazaPayAttentionTo,ivPost)
        }
        showAttentionStatus()
        // A user viewing their own profile gets no follow button.
        if (SPManager.getPatientId() == patientId) {
            cllPlazaPayAttentionTo.gone()
        } else {
            cllPlazaPayAttentionTo.show()
        }
        setSlidingDistance()
    }

    private fun setSlidingDistance() {
        // Posting defers the read until layout has run, so container.top is a measured offset
        // rather than the pre-layout 0.
        nsvView.post {
            nsvView.setMaxSlideDis(container.top)
        }
    }

    override fun initData() {
        viewModel.setIsFromTaskList(isFromTaskList)
        // Observers are registered before the requests below, so their results reach relationCount
        // and getPatientInfoByID.
        viewModel.mFollowFans.observe(this, { relationCount(it) })
        viewModel.mPatient.observe(this, { getPatientInfoByID(it) })
        if (!TextUtils.isEmpty(patientId)) {
            viewModel.relationCount(patientId)
            viewModel.getPatientInfoByID(patientId)
        }
    }

    private fun getPatientInfoByID(it: PatientDTO?) {
        // A null profile leaves the header unchanged.
        if (it == null) return
        AvatarLoader.load(it.avatar, ivHead, it.sex)
        tvName.text = it.nickName
        val mPatientID = SPManager.getPatientId()
        // Same interval value, but a different format string for one's own profile and for someone
        // else's.
        if (patientId == mPatientID) {
            tvIntervalTime.text = String.format(resources.getString(R.string.plaza_time_interval_format),
                TimeIntervalUtils.getInterval(it.createTime,TimeFormatter.getDefaultFormat())
            )
        } else {
            tvIntervalTime.text = String.format(resources.getString(R.string.plaza_time_interval_format_others),
                TimeIntervalUtils.getInterval(it.createTime,TimeFormatter.getDefaultFormat())
            )
        }
        // A status of 4 hides the follow button even if initView showed it.
        if (it.status != null && it.status == 4) {
            cllPlazaPayAttentionTo.gone()
        }

    }

    private fun relationCount(it: FollowFansDTO) {
        tvPayAttentionToCount.text = it.starsCount.toString()
        tvFan.text = it.fansCount.toString()
        tvFruitOfLife.text = it.fruit.toString()
    }
    fun registerEvent() {
        taskCompletedEvent = RxBus.getInstance().toObservable(TaskCompletedEvent::class.java)
            .subscribe {
                // Events with isFinish false are ignored.
                if (it.isFinish) {//完成就关闭页面
                    finish()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including a plain back press, so listeners refresh their posts.
        RxBus.getInstance().post(RefreshPostEvent())
        unSubscribeRxBus(taskCompletedEvent)
    }
}
