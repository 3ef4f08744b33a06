/*
 * Profile home screen that shows the user's info card with follow and fan counts, plus shortcuts
 * to settings, health file, published posts and purchased services. initView wires the buttons,
 * and initData subscribes to two LiveData streams in the view model and reads the stored patient
 * id. On each resume, when that id is non-empty, onResume asks the view model for counts and
 * patient info, and the observers push the results into the info view. The purchase button looks
 * up a routed service for a pay status and may show a reminder dialog.
 */
package com.beldavio.mine.ui.home

import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CImageView
import com.beldavio.mine.entity.response.FollowFansDTO
import com.beldavio.mine.ui.widget.MyCartoonHomeInfoView
import com.beldavio.mine.viewmodel.FollowFansViewModel
import com.beldavio.mycommon.entity.response.BppStatusDTO
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.beldavio.mycommon.service.PatientInfoService
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.CommonDialog
import unnamed.MineRouter
import unnamed.R
import unnamed.SPManager
import androidx.lifecycle.ViewModelProvider
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setPaddingLeft4
import unnamed.setTextFont17_21

@Route(path = "/mine/MyCartoonHomeActivity")
class MyCartoonHomeActivity : KMyLoadSirActivity(R.layout.mine_activity_my_cartoon_home) {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it survives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FollowFansViewModel::class.java) }
    /**
     * Stays empty until initData reads the stored id, and onResume sends no requests while it is
     * empty.
     */
    private var patientId = ""

    override fun initView() {
        setFontMode()
        findViewById<CImageView>(R.id.civBack).onClick {
            finish()
        }
        findViewById<CImageView>(R.id.ivSetting).onClick {
            MineRouter.openSettings()
        }
        findViewById<CImageView>(R.id.ivHealthFile).onClick {
            MineRouter.openHealthFile()
        }
        //我的发布
        findViewById<CImageView>(R.id.ivMePublish).onClick {
            MineRouter.openMePublish()
        }

        //我的购买服务
        findViewById<CImageView>(R.id.ivPurchaseService).onClick {
            checkBuyService()
        }

    }

    private fun checkBuyService() {
        // The service is resolved by its route path on every click, and the cast throws if
        // navigation returns null or another type.
        val service = ARouter.getInstance().build("/service/PatientInfoService").navigation() as PatientInfoService
        service.getBppStatus {
            showPayReminder(it)
        }

    }

    private fun showPayReminder(result: BppStatusDTO?) {
        // A reminder appears only when the result is non-null, payTime is non-empty and pay is
        // true, so pay=false with a date shows nothing.
        if (result != null) {
            if (!TextUtils.isEmpty(result.payTime) && result.pay) {
                CommonDialog.Builder(this)
                    .setTitle(resources.getString(R.string.common_Warm_tips))
                    .setContent(
                        String.format(
                            resources.getString(R.string.mine_purchase_date_reminder_format),
                            result.payTime
                        )
                    )
                    .setCancelable(false)
                    .setListener(object : CommonDialog.OnDialogListener {
                        override fun onClick(status: Boolean) {

                        }

                    }).show()

            }
        }
    }

    private fun handleFollowFans(it: FollowFansDTO) {
        relationCount2(it)

    }

    override fun initData() {
        // Observers are bound to this activity's lifecycle, so emissions are delivered only while
        // it is active.
        viewModel.mFollowFans.observe(this, ::handleFollowFans)
        viewModel.mPatientInfo.observe(this, ::handlePatientInfo)
        patientId = SPManager.getPatientId()

    }

    private fun handlePatientInfo(it: PatientInfoEntity?) {
        getPatientInfo2(it)

    }

    private fun relationCount2(it: FollowFansDTO) {
        findViewById<MyCartoonHomeInfoView>(R.id.cvUserInfo).setRelationCount(it)
    }

    private fun getPatientInfo2(it: PatientInfoEntity?) {
        // When no info arrives, the card is filled from locally stored patient info.
        if (it == null) {
            findViewById<MyCartoonHomeInfoView>(R.id.cvUserInfo).setPatientInfo(SPManager.getPatientInfo())
        } else {
            findViewById<MyCartoonHomeInfoView>(R.id.cvUserInfo).setPatientInfo(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so counts refresh after coming back from the
        // opened screens.
        if (!TextUtils.isEmpty(patientId)) {
            viewModel.relationCount(patientId)
            viewModel.getPatientInfo(patientId)
        }
    }

    private fun setFontMode() {
        findViewById<CImageView>(R.id.civBack).setPaddingLeft4()
        findViewById<TextView>(R.id.tv_my_title).setTextFont17_21()
    }


}
