/*
 * Shows and edits the patient's profile: avatar, nick name, masked phone number, disease name and
 * diagnosis date. onResume asks AccountViewModel to fetch patient info, and the observer
 * registered in initData renders it, falling back to the SPManager cache when the result is null.
 * The nick name and phone rows open other routes carrying the last loaded base info. The date row
 * opens a picker whose choice is shown and then submitted. The avatar link lets the user choose
 * camera or gallery through TakePhotoUtil, whose result returns via onActivityResult and onFinish
 * and is then uploaded.
 */
package com.beldavio.mine.ui.account

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.entity.response.PatientBaseInfoVODTO
import com.beldavio.mine.entity.response.PatientInfoDTO
import com.beldavio.mine.viewmodel.AccountViewModel
import com.beldavio.mycommon.service.OssService
import com.orhanobut.logger.Logger
import java.util.Calendar
import kotlinx.android.synthetic.main.mine_activity_account_settings.*
import unnamed.ListDialog as BottomMenuDialog
import unnamed.DateSelector
import unnamed.PhoneMasker
import unnamed.R
import unnamed.SPManager
import unnamed.TakePhotoUtil
import unnamed.TimeFormatter
import unnamed.gone
import unnamed.AvatarLoader
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont14_17
import unnamed.setTextFont15_18
import unnamed.setTextFont16_19

/**
 * 个人信息
 */
@Route(path = "/mine/AccountSettingsActivity")
class AccountSettingsActivity : KMyLoadSirActivity(R.layout.mine_activity_account_settings),
    TakePhotoUtil.PhotoSelectListener{

    /**
     * Lazily resolved on first use and scoped to this activity through ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    // 默认值为false，是否隐藏手机号码设置
    @Autowired
    @kotlin.jvm.JvmField
    var hideMobile = false

    //用户信息
    private var patientBaseInfoVO: PatientBaseInfoVODTO ?= null

    /**
     * Holds the TakePhotoUtil from the latest menu choice so onActivityResult can forward results
     * to it; it is null until the user picks an item.
     */
    private var photoUtil: TakePhotoUtil?= null

    override fun getTitleResId() = R.string.mine_account_settings

    override fun initView() {
        // Both rows pass patientBaseInfoVO, which stays null until a non-null result has been
        // rendered.
        llNickName.onClick {
            ARouter.getInstance().build("/mine/NickNameActivity")
                    .withParcelable("mPatientBaseInfo", patientBaseInfoVO)
                    .navigation()
        }
        llPhoneNumber.onClick {
            ARouter.getInstance().build("/mine/ModifyPhoneActivity")
                    .withParcelable("mPatientBaseInfo", patientBaseInfoVO)
                    .navigation()
        }
        cllSelectDate.onClick {
            showTimePicker()
        }
        tvClickChangeAvatar.onClick {
            selectPic()
        }
        // This only hides the row; its click listener is still attached.
        if (hideMobile) {
            llPhoneNumber.gone()
        }
        setFontMode()
    }

    private fun setFontMode() {
        tvClickChangeAvatar.setTextFont14_17()
        tvNickNameTitle.setTextFont15_18()
        tvNickName.setTextFont16_19()
        tvPhoneNumber.setTextFont15_18()
        tvPhone.setTextFont16_19()
        tvMajorIllness.setTextFont15_18()
        tvDisease.setTextFont15_18()
        tvTimeOfDiagnosis.setTextFont15_18()
        tvConfirmDate.setTextFont15_18()
    }

    override fun initData() {
        // The fetch runs in onResume, so coming back from the nick name or phone screens reloads
        // and re-renders the data.
        viewModel.mPatientInfo.observe(this, {
            getPatientInfo(it)
        })
        (ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService).checkOss()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getPatientInfo()
    }

    /**
     * 显示用户信息
     */
    private fun getPatientInfo(result: PatientInfoDTO?) {
        // With no result, cached info fills only the avatar, nick name and phone. Disease, date
        // and patientBaseInfoVO keep their previous values, and if the cache is empty nothing
        // changes.
        if (result==null) {
            val patientInfo = SPManager.getPatientInfo() ?: return
            patientInfo.let {
                AvatarLoader.load(it.avatar, civHead, it.sex)
                tvNickName.text = it.nickName
                tvPhone.text = PhoneMasker.maskPhone(it.phone)
            }
        } else {
            patientBaseInfoVO = result.patientBaseInfoVO
            patientBaseInfoVO?.let {
                AvatarLoader.load(it.avatar, civHead, it.sex)
                tvNickName.text = it.nickName
                tvPhone.text = PhoneMasker.maskPhone(it.phone)
            }
            // When the pathological info is missing, the safe call yields null, which blanks both
            // fields.
            tvDisease.text = result.patientPathologicalInfo?.diseaseName
            tvConfirmDate.text = result.patientPathologicalInfo?.confirmDate
        }
    }

    /**
     * 提交确诊时间
     */
    private fun submitDateDiagnosis() {
        // Submits whatever the date field currently shows, so the field must be set first.
        viewModel.modifyConfirmDate(tvConfirmDate.text.toString())
    }

    /**
     * 展示日期选择弹窗
     */
    private fun showTimePicker() {
        val selectedDate = Calendar.getInstance()//当前日期
        // An existing date such as "2020-05-03" is parsed so the picker opens on it; otherwise it
        // opens on today.
        if (!TextUtils.isEmpty(tvConfirmDate.text.toString())) {
            selectedDate.time =TimeFormatter.parse(tvConfirmDate.text.toString(),"yyyy-MM-dd")
        }
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January and the start date is 1900-01-01; the
        // end date is today.
        startDate.set(1900,0,1)//起始日期
        val endDate = Calendar.getInstance()//结束日期
        val title = BaseApplication.getInstance().getResources().getString(R.string.mycommon_select_year_month_day)
        DateSelector.showDatePicker(this, title, selectedDate, startDate, endDate) { date, _ ->
            tvConfirmDate.text=TimeFormatter.format(date, TimeFormatter.DATE_PATTERN)
            // This runs after the text is set because submitDateDiagnosis reads the new value from
            // the field.
            submitDateDiagnosis()//提交确诊时间
        }
    }

    /**
     *显示照片选择弹框
     */
    private fun selectPic() {
        val menuList = listOf("拍照", "选取照片")
        BottomMenuDialog.Builder(this)
                .setItems(menuList)
                .setOnItemClickListener(object : BottomMenuDialog.OnItemClickListener {
                    override fun onItemClick(data: String, position: Int) {
                        // Only the first label leads to the camera; any other item goes to the
                        // gallery path.
                        if (data=="拍照") {
                            takePhotoPermissions()//拍照权限
                        } else {//选取照相
                            selectPhotoPermissions()//选择照相权限
                        }
                    }
                })
                .show()
    }

    /**
     * 拍照权限
     */
    private fun takePhotoPermissions() {
        // Each request creates a new TakePhotoUtil that replaces the previous one.
        photoUtil = TakePhotoUtil(getActivity(), this, true)
        photoUtil?.takePhotoPermissions()
    }

    /**
     * 选择照相权限
     */
    private fun selectPhotoPermissions() {
        photoUtil = TakePhotoUtil(getActivity(), this, true)
        photoUtil?.selectPhotoPermissions()
    }

    /**
     * 选取图片返回值
     */
    override fun onFinish(filePath: String) {
        Logger.e("数据地址=$filePath")
        // Hands the chosen file path and the avatar view to the view model to upload.
        viewModel.uploadsAvatarImg(this,filePath,civHead)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes only to the most recent TakePhotoUtil, which ends by calling onFinish
        // with the picked file.
        photoUtil?.onActivityResult(requestCode, resultCode, data)
    }
}
