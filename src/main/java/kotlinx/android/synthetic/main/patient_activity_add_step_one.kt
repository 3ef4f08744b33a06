// The views of layout patient_activity_add_step_one as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.patient_activity_add_step_one

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.beldavio.patient.R
import com.flyco.roundview.RoundTextView

val Activity.etName: EditText get() = findViewById(R.id.etName)
val Activity.etIDCard: EditText get() = findViewById(R.id.etIDCard)
val Activity.etNickname: EditText get() = findViewById(R.id.etNickname)
val Activity.etAge: EditText get() = findViewById(R.id.etAge)
val Activity.tvSexMen: RoundTextView get() = findViewById(R.id.tvSexMen)
val Activity.tvSexWomen: RoundTextView get() = findViewById(R.id.tvSexWomen)
val Activity.tvNicknameRandom: TextView get() = findViewById(R.id.tvNicknameRandom)
val Activity.tvNamePre: TextView get() = findViewById(R.id.tvNamePre)
val Activity.tvIDCardPre: TextView get() = findViewById(R.id.tvIDCardPre)
val Activity.tvNicknamePre: TextView get() = findViewById(R.id.tvNicknamePre)
val Activity.tvIdCardImgPre: TextView get() = findViewById(R.id.tvIdCardImgPre)
val Activity.tvConfirmRight: View get() = findViewById(R.id.tvConfirmRight)
val Activity.ivImgIdCardOne: ImageView get() = findViewById(R.id.ivImgIdCardOne)
val Activity.ivImgIdCardTwo: ImageView get() = findViewById(R.id.ivImgIdCardTwo)
val Activity.ivImgIdCardOneDelete: View get() = findViewById(R.id.ivImgIdCardOneDelete)
val Activity.ivImgIdCardTwoDelete: View get() = findViewById(R.id.ivImgIdCardTwoDelete)
val Activity.gl_x: Guideline get() = findViewById(R.id.gl_x)
