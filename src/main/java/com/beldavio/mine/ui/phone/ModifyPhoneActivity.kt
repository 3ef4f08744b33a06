/*
 * Handles step one of changing the phone. It reads the number, checks only that it is 11
 * characters long, and asks MineViewModel to send a code with area code 86 and a fixed third
 * argument "1". Only when that request succeeds does the observer open the code screen with the
 * same phone and area code, and close this one.
 */
package com.beldavio.mine.ui.phone

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.viewmodel.MineViewModel
import unnamed.R
import unnamed.ToastUtils
import unnamed.clickNoRepeat

/** The new phone number: sends it an SMS code, then asks for the code (/mine/ModifyPhoneCodeActivity). */
@Route(path = "/mine/ModifyPhoneActivity")
class ModifyPhoneActivity : KMyLoadSirActivity(R.layout.mine_activity_modify_phone) {

    private val viewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    private val areaCode = "86"
    /**
     * The number is kept in a field because the observer, not the click, passes it on. It holds
     * the number from the latest tap.
     */
    private var phone = ""

    override fun getTitleResId(): Int = R.string.mine_modify_phone

    override fun initView() {
        findViewById<TextView>(R.id.tvGetCode).clickNoRepeat {
            phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
            // Only the length is checked: any trimmed text of exactly 11 characters passes,
            // whatever those characters are.
            if (phone.length != 11) {
                ToastUtils.show(this, getString(R.string.mine_phone_invalid))
            } else {
                viewModel.phoneEditCode(areaCode, phone, "1")
            }
        }
    }

    override fun initData() {
        viewModel.phoneEditCodeStatus.observe(this) { result ->
            if (result == null) return@observe
            if (result.isSuccess) {
                ARouter.getInstance().build("/mine/ModifyPhoneCodeActivity")
                    .withString("phone", phone)
                    .withString("areaCode", areaCode)
                    .navigation()
                finish()
            } else {
                ToastUtils.show(this, result.msg)
            }
        }
    }
}
