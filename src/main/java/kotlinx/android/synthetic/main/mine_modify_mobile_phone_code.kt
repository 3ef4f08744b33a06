// The views of layout mine_modify_mobile_phone_code as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.mine_modify_mobile_phone_code

import android.app.Activity
import android.widget.TextView
import com.beldavio.common.views.PhoneCode
import unnamed.R

val Activity.tvCodeTips: TextView get() = findViewById(R.id.tvCodeTips)
val Activity.pcCode: PhoneCode get() = findViewById(R.id.pcCode)
val Activity.tvResendCode: TextView get() = findViewById(R.id.tvResendCode)
