/*
 * Collects a patient's name, ID card number and nickname, plus front and back ID card pictures,
 * and submits them through PatientViewModel; the form is pre-filled from the details the view
 * model loads. initView wires the inputs and applies font-mode sizing, while initData registers
 * the LiveData observers and then requests the details. A picture goes from ListDialog through
 * TakePhotoUtil and onActivityResult to onFinish, and is uploaded. The returned path comes back
 * through idcardImgInfo to showUpdateImgResult, which stores it in the slot named by
 * selectImgType. The two path fields, where empty means no picture, decide whether a tap picks a
 * new image or opens the viewer, and their values are what confirm submits.
 */
package com.beldavio.patient.ui.add

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.mycommon.activity.KMyLoadSirWithLoadingActivity
import com.beldavio.mycommon.entity.response.PatientInfoDetailsEntityV1
import com.beldavio.mycommon.service.OssService
import com.beldavio.patient.R
import com.beldavio.patient.entity.request.DoctorIdCardInfoDTO
import com.beldavio.patient.entity.request.PatientBaseInfoDTO
import com.beldavio.patient.entity.response.IDCardResultEntity
import com.beldavio.patient.viewmodel.PatientViewModel
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import kotlinx.android.synthetic.main.patient_activity_add_step_one.*
import unnamed.DynamicTextWatcher
import unnamed.FileUtils
import unnamed.ListDialog
import unnamed.NicknameChecker
import unnamed.NicknameLengthFilter
import unnamed.PatientRefreshHelper
import unnamed.SPManager
import unnamed.SystemConfig
import unnamed.TakePhotoUtil
import unnamed.ToastUtils
import unnamed.gone
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.setTextFont12_15
import unnamed.show

/**
 * Registered under an ARouter path so it is opened by route; it is also TakePhotoUtil's listener
 * and receives the chosen file in onFinish.
 */
@Route(path = "/patient/PatientAddStepOne")
class PatientAddStepOneActivity :
    KMyLoadSirWithLoadingActivity(R.layout.patient_activity_add_step_one),
    TakePhotoUtil.PhotoSelectListener {

    private var photoUtil: TakePhotoUtil? = null
    /**
     * 0 targets the front slot and 1 the back slot. It is set just before the picker opens and
     * read when the upload result arrives, so a result always lands in the slot tapped last.
     */
    private var selectImgType = 0
    var patientDetailsEntity: PatientInfoDetailsEntityV1? = null

    //证件正面照
    private var idCardImgPath: String = ""
    //证件反面照
    private var idCardImgTwoPath: String = ""
    // 0男 1女
    private var sexType = -1

    /**
     * Created lazily on first access, so the observers in initData and the click handlers share
     * one instance scoped to this activity.
     */
    val viewModel: PatientViewModel by lazy {
        ViewModelProvider(this).get(PatientViewModel::class.java)
    }
    private var dynamicTextWatcher: DynamicTextWatcher = DynamicTextWatcher(doAfterTextHasSet = { _, _, _, _ -> })
    override fun initView() {
        // Bolds the text whenever the field is non-empty; the ID card and nickname fields get the
        // same treatment.
        etName.addTextChangedListener(DynamicTextWatcher(doAfterTextHasSet = { text, _, _, _ ->
            etName.paint.setFakeBoldText(!TextUtils.isEmpty(text))
        }))
        etIDCard.addTextChangedListener(DynamicTextWatcher(doAfterTextHasSet = { text, _, _, _ ->
            if (!TextUtils.isEmpty(text) && text.toString().contains("x")) {
                // setText fires this watcher again, but the second pass finds no lowercase x and
                // stops, so there is only one extra call. The replacement keeps the length, e.g.
                // an 18-character number ending in x stays 18 characters.
                etIDCard.setText(text.toString().replace("x", "X"))
                // setText leaves the cursor away from the end, so it is moved back to after the
                // last character.
                etIDCard.setSelection(text.toString().length)
            }
            etIDCard.paint.setFakeBoldText(!TextUtils.isEmpty(text))
        }))
        etNickname.addTextChangedListener(DynamicTextWatcher(doAfterTextHasSet = { text, _, _, _ ->
            etNickname.paint.setFakeBoldText(!TextUtils.isEmpty(text))
        }))

        // changeSex ignores a repeat tap on the option that is already selected.
        tvSexMen.onClick {
            changeSex(0)
        }

        tvSexWomen.onClick {
            changeSex(1)
        }

        // The result arrives through randomNickNameInfo and replaces whatever nickname was typed.
        tvNicknameRandom.onClick {
            viewModel.getRandomNickName()
        }

        // An empty path means no picture yet, so a tap opens the picker; otherwise it opens the
        // full-screen viewer, which runs only on Lollipop and later because showHeadBigPic needs
        // scene transitions.
        ivImgIdCardOne.onClick {
            if (TextUtils.isEmpty(idCardImgPath)) {
                checkOSS()
                // Must be set before selectPic so that the upload result is routed to the front
                // slot.
                selectImgType = 0
                selectPic()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showHeadBigPic(idCardImgPath, ivImgIdCardOne)
                }
            }
        }

        ivImgIdCardTwo.onClick {
            if (TextUtils.isEmpty(idCardImgTwoPath)) {
                checkOSS()
                selectImgType = 1
                selectPic()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showHeadBigPic(idCardImgTwoPath, ivImgIdCardTwo)
                }
            }
        }

        // Clearing the path puts the slot back into the pick state for the next tap. It restores
        // the placeholder for the current font mode, the same choice setFontMode makes.
        ivImgIdCardOneDelete.onClick {
            idCardImgPath = ""
            ivImgIdCardOneDelete.gone()
            ivImgIdCardOne.setImageResource(
                if (SystemConfig.getFontMode() == "1") {
                    R.drawable.patient_ic_idcard_bg_one_big_font
                } else {
                    R.drawable.patient_ic_idcard_bg_one
                }
            )
        }

        ivImgIdCardTwoDelete.onClick {
            idCardImgTwoPath = ""
            ivImgIdCardTwoDelete.gone()
            ivImgIdCardTwo.setImageResource(
                if (SystemConfig.getFontMode() == "1") {
                    R.drawable.patient_ic_idcard_bg_two_big_font
                } else {
                    R.drawable.patient_ic_idcard_bg_two
                }
            )
        }

        tvConfirmRight.onClick {
            confirm()
        }

        // Replaces any filters the layout set on this field with the single nickname filter, built
        // with 10 and the length-check message.
        etNickname.filters = arrayOf(
            NicknameLengthFilter(
                10,
                getString(R.string.mycommon_nickname_length_check)
            )
        )

        setFontMode()
    }

    /**
     * Sizes depend on SystemConfig.getFontMode(). With "1" the guideline sits at 34% instead of
     * 36.5%, the delete icon uses base_dp_25 instead of base_dp_18, and the big-font placeholders
     * are shown.
     */
    private fun setFontMode() {
        tvNamePre.setTextFont12_15()
        tvIDCardPre.setTextFont12_15()
        tvNicknamePre.setTextFont12_15()
        tvIdCardImgPre.setTextFont12_15()

        etName.setTextFont12_15()
        etIDCard.setTextFont12_15()
        etNickname.setTextFont12_15()

        tvNicknameRandom.setTextFont12_15()

        val fontMode: String = SystemConfig.getFontMode()
        gl_x.setGuidelinePercent(
            if (fontMode == "1") {
                .34f
            } else {
                .365f
            }
        )

        // getDimension returns pixels as a float and toInt truncates it; only the front delete
        // icon's width is set here.
        ivImgIdCardOneDelete.layoutParams.width = resources.getDimension(if (fontMode == "1") {
            R.dimen.base_dp_25
        } else {
            R.dimen.base_dp_18

        }).toInt()

        ivImgIdCardOne.setImageResource(
            if (fontMode == "1") {
                R.drawable.patient_ic_idcard_bg_one_big_font
            } else {
                R.drawable.patient_ic_idcard_bg_one
            }
        )
        ivImgIdCardTwo.setImageResource(
            if (fontMode == "1") {
                R.drawable.patient_ic_idcard_bg_two_big_font
            } else {
                R.drawable.patient_ic_idcard_bg_two
            }
        )
    }

    /**
     * The observers are registered before getPatientDetailsStepTwoV1 is called so that the loaded
     * details reach fillData.
     */
    override fun initData() {
        checkOSS()
        viewModel.addStepOneInfo.observe(this) {
            showConfirmSuccess(it)
        }
        viewModel.idCardResultEntity.observe(this) {
            showIdCardResult(it)
        }
        viewModel.idcardImgInfo.observe(this) {
            showUpdateImgResult(it)
        }
        viewModel.patientDetailsV1Info.observe(this) {
            fillData(it)
        }
        viewModel.randomNickNameInfo.observe(this) {
            showSuccessGetNickname(it)
        }
        viewModel.getPatientDetailsStepTwoV1()
    }

    /**
     * Resolves the service behind the "/ossservice/Oss" route and calls checkOss. It runs once on
     * load and again before each picture pick, and the cast throws if the route yields something
     * other than an OssService.
     */
    private fun checkOSS() {
        (ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService).checkOss()
    }

    /**
     * A null response passes null to setText; the cursor then moves to the end of the new
     * nickname.
     */
    private fun showSuccessGetNickname(it: CommonResponseStrDTO?) {
        etNickname.setText(it?.data)
        etNickname.setSelection(etNickname.text.toString().length)
    }


    /**
     * Keeps the raw entity and copies its base info into the form. Age, nickname and each picture
     * are applied only when non-empty, so blank server values leave the field as it is. A stored
     * picture path is treated like an uploaded one: the delete icon shows and a tap opens the
     * viewer.
     */
    private fun fillData(it: PatientInfoDetailsEntityV1?) {
        patientDetailsEntity = it
        if (it != null && it.patientBaseInfoVO != null) {
            etName.setText(it.patientBaseInfoVO?.name)
            etIDCard.setText(it.patientBaseInfoVO.identityCard)
            changeSex(it.patientBaseInfoVO?.sex!!)
            if (!TextUtils.isEmpty(it.patientBaseInfoVO.age)) {
                etAge.setText(it.patientBaseInfoVO.age)
            }
            if (!TextUtils.isEmpty(it.patientBaseInfoVO.nickName)) {
                etNickname.setText(it.patientBaseInfoVO.nickName)
            }
            if (!TextUtils.isEmpty(it.patientBaseInfoVO.identityCardFront)) {
                ivImgIdCardOneDelete.show()
                loadImg(it.patientBaseInfoVO.identityCardFront, ivImgIdCardOne)
                idCardImgPath = it.patientBaseInfoVO.identityCardFront
            }
            if (!TextUtils.isEmpty(it.patientBaseInfoVO.identityCardBack)) {
                ivImgIdCardTwoDelete.show()
                loadImg(it.patientBaseInfoVO.identityCardBack, ivImgIdCardTwo)
                idCardImgTwoPath = it.patientBaseInfoVO.identityCardBack
            }
        }
    }

    /**
     * Sends the name and number for checking only when both are filled and the number has at least
     * 15 characters. For example, 14 digits are skipped, while 15 or 18 are sent.
     */
    private fun idCardCheck() {
        if (TextUtils.isEmpty(etName.text.toString())) {
            return
        }
        if (TextUtils.isEmpty(etIDCard.text.toString())) {
            return
        }
        if (etIDCard.text.toString().length < 15) {
            return
        }
        viewModel.idCardCheck(
            DoctorIdCardInfoDTO(
                etName.text.toString(),
                etIDCard.text.toString()
            )
        )
    }

    /**
     * The returned sex text is compared with the localized men and women strings, and any other
     * value leaves the selection unchanged. An empty age keeps the current age.
     */
    private fun showIdCardResult(it: IDCardResultEntity?) {
        if (it != null) {
            if (TextUtils.equals(
                    getString(R.string.common_men),
                    it.sex
                )
            ) {
                changeSex(0)
            } else if (TextUtils.equals(
                    getString(R.string.common_women),
                    it.sex
                )
            ) {
                changeSex(1)
            }
            if (!TextUtils.isEmpty(it.age)) {
                etAge.setText(it.age)
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: name, then ID card, then
     * a nickname that is empty or only whitespace, then NicknameChecker. Picture paths are sent as
     * they are, so an empty string stands for a missing picture.
     */
    private fun confirm() {
        if (TextUtils.isEmpty(etName.text.toString())) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                getString(R.string.common_please_enter_your_name)
            )
            return
        }
        if (TextUtils.isEmpty(etIDCard.text.toString())) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                getString(R.string.common_please_enter_your_ID_card)
            )
            return
        }
        if (
            TextUtils.isEmpty(etNickname.text.toString())
            || TextUtils.isEmpty(etNickname.text.toString().trim())
        ) { //昵称不能为空
            ToastUtils.show(
                BaseApplication.getInstance(),
                getString(R.string.mycommon_nickname_empty_tip)
            )
            return
        }
        if (NicknameChecker.isIllegal(
                etNickname.text.toString()
            )
        ) { //昵称不符合
            ToastUtils.show(
                BaseApplication.getInstance(),
                getString(R.string.mycommon_nickname_check)
            )
            return
        }
        val patientBaseInfoDTO = PatientBaseInfoDTO()
        patientBaseInfoDTO.name = etName.text.toString()
        patientBaseInfoDTO.identityCard = etIDCard.text.toString()
        patientBaseInfoDTO.nickName = etNickname.text.toString()
        patientBaseInfoDTO.identityCardBack = idCardImgTwoPath
        patientBaseInfoDTO.identityCardFront = idCardImgPath
        viewModel.addPatientBaseInfo(patientBaseInfoDTO)

    }

    /**
     * Marks the cached patient info as filled and saves it back, calls
     * PatientRefreshHelper.refresh and closes the screen; the response body itself is not read.
     */
    private fun showConfirmSuccess(it: CommonResponseStrDTO) {
        val patientInfoEntity = SPManager.getPatientInfo()
        if (patientInfoEntity != null) {
            patientInfoEntity.isFilled = 1
        }
        SPManager.setPatientInfo(patientInfoEntity)
        PatientRefreshHelper.refresh()
        finish()
    }

    /**
     * sexType starts at -1, so the first call with 0 or 1 always repaints. Each call paints both
     * buttons: the chosen one bold with white text on the strong background, and the other plain
     * on the light background.
     */
    private fun changeSex(sex: Int) {
        if (sexType == sex) {
            return
        }
        sexType = sex
        tvSexMen.paint.setFakeBoldText(sex == 0)
        tvSexMen.delegate.setBackgroundColor(
            ContextCompat.getColor(
                mActivity, if (sex == 0) {
                    R.color.mycommon_color_F246A479
                } else {
                    R.color.mycommon_color_D8FBEF
                }
            )
        )
        tvSexMen.setTextColor(
            ContextCompat.getColor(
                mActivity,
                if (sex == 0) R.color.base_white else R.color.mycommon_color_7FB89E
            )
        )

        tvSexWomen.paint.setFakeBoldText(sex == 1)
        tvSexWomen.delegate.setBackgroundColor(
            ContextCompat.getColor(
                mActivity, if (sex == 0) {
                    R.color.mycommon_color_D8FBEF
                } else {
                    R.color.mycommon_color_F246A479
                }
            )
        )
        tvSexWomen.setTextColor(ContextCompat.getColor(
            mActivity,
            if (sex == 0) R.color.mycommon_color_7FB89E else R.color.base_white
        ))

    }

    /**
     * The first entry starts the camera flow and any other entry starts the gallery flow. The
     * check compares item text, so the list labels and the comparison must stay in sync.
     */
    private fun selectPic() {
        val list: MutableList<String> = mutableListOf("拍照", "选取照片")
        ListDialog.Builder(mActivity)
            .setItems(list)
            .setOnItemClickListener(
                ListDialog.OnItemClickListener { data: String, pos: Int ->
                    if (data == "拍照") {
                        takePhotoPermissions()
                    } else {
                        selectPhotoPermissions()
                    }
                }
            )
            .show()
    }

    //拍照
    private fun takePhotoPermissions() {
        // A fresh TakePhotoUtil is built for each pick and kept in photoUtil so that
        // onActivityResult can forward the result to it.
        photoUtil = TakePhotoUtil(
            mActivity,
            this,
            false
        )
        photoUtil?.takePhotoPermissions()
    }

    //选取照片
    private fun selectPhotoPermissions() {
        photoUtil = TakePhotoUtil(
            mActivity,
            this,
            false
        )
        photoUtil?.selectPhotoPermissions()
    }

    /**
     * Converts the file size to megabytes by dividing by 1048576 to two decimals, rounding up. For
     * 20971520 the quotient is exactly 20.00 and the upload goes ahead. For 20971521 it is just
     * over 20 and rounds up to 20.01, so the pick is refused with a toast.
     */
    override fun onFinish(filePath: String) {
        val size =
            BigDecimal(FileUtils.getFileSize(filePath)).divide(BigDecimal(1048576), 2, BigDecimal.ROUND_UP)
                .toDouble()
        Logger.i("$size")
        if (size > 20) {
            ToastUtils.show(BaseApplication.getInstance(), "单张图片不能超过20M")
            return
        }
        viewModel.uploadsSingleImg(this, filePath)
    }

    override fun onBack() {}

    /**
     * Forwarding lets photoUtil finish the camera or gallery request and then call onFinish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoUtil?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The uploaded path replaces the slot's previous one, the delete icon is shown, and the
     * picture loads into that slot.
     */
    private fun showUpdateImgResult(it: String) {
        if (selectImgType == 0) {
            idCardImgPath = it
            ivImgIdCardOneDelete.show()
            loadImg(idCardImgPath, ivImgIdCardOne)
        }else{
            idCardImgTwoPath = it
            ivImgIdCardTwoDelete.show()
            loadImg(idCardImgTwoPath, ivImgIdCardTwo)
        }
    }

    /**
     * Both callbacks return false, so Glide carries on with its normal handling. Their only job is
     * to re-enable the view, which means a tap during loading is ignored.
     */
    private fun loadImg(path: String, view: ImageView) {
        // disabled until the image has finished loading
        view.isEnabled = false
        Glide.with(this)
            .load(path)
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.isEnabled = true
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    view.isEnabled = true
                    return false
                }
            })
            .into(view)
    }

    /**
     * Opens the picture viewer with a one-item list at position 0, animating from the tapped view
     * with the shared-element name from common_share_pic.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showHeadBigPic(filePath: String, view: View) {
        val stringData = ArrayList<String>()
        stringData.add(filePath)
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this, view, getString(R.string.common_share_pic)
        )
        ARouter.getInstance().build("/login/PictureViewActivity")
            .withStringArrayList("pictureResource", stringData)
            .withInt("position", 0)
            .withOptionsCompat(optionsCompat)
            .navigation(mActivity)
    }

}
