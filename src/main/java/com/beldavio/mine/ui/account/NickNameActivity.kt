/*
 * Prefills the field with the nickname that was handed over, posts the trimmed new name to
 * mine_modifyNickName, and on success writes it into the locally stored patient info before
 * closing. mPatientBaseInfo is filled by ARouter's @Autowired injection. When the caller passed
 * nothing, it stays null and the field starts empty.
 */
package com.beldavio.mine.ui.account

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mine.entity.response.PatientBaseInfoVODTO
import com.google.gson.Gson
import unnamed.HttpClient
import unnamed.R
import unnamed.SPManager
import unnamed.ToastUtils
import unnamed.clickNoRepeat
import unnamed.mine_modifyNickName

/** Edits the nickname (from the profile screen, which hands over the patient's base info). */
@Route(path = "/mine/NickNameActivity")
class NickNameActivity : KMyLoadSirActivity(R.layout.mine_activity_nick_name) {

    @Autowired
    @JvmField
    var mPatientBaseInfo: PatientBaseInfoVODTO? = null

    override fun getTitleResId(): Int = R.string.mine_nick_name

    override fun initView() {
        val etNickName = findViewById<EditText>(R.id.etNickName)
        mPatientBaseInfo?.nickName?.let { etNickName.setText(it) }
        findViewById<TextView>(R.id.tvSave).clickNoRepeat {
            val nickName = etNickName.text.toString().trim()
            // A blank or whitespace-only entry trims to empty and stops here, so no request goes
            // out.
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.show(this, getString(R.string.mine_nick_name_empty))
            } else {
                saveNickName(nickName)
            }
        }
    }

    override fun initData() {}

    private fun saveNickName(nickName: String) {
        HttpClient.post(mine_modifyNickName)
            .upJson(Gson().toJson(mapOf("nickName" to nickName)))
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(result: String?) {
                    // The stored info is read, changed and written back so that the local copy
                    // carries the new name. If no info is stored, null is written back.
                    val info = SPManager.getPatientInfo()
                    info?.nickName = nickName
                    SPManager.setPatientInfo(info)
                    ToastUtils.show(this@NickNameActivity, getString(R.string.mine_update_success))
                    finish()
                }
            })
    }
}
