// The views of layout plaza_activity_apply_template as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.plaza_activity_apply_template

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.plaza.R
import com.beldavio.plaza.widget.view.TemplateInputView

val Activity.ctvCancle: TextView get() = findViewById(R.id.ctvCancle)
val Activity.tvHealthRecordsTitle: TextView get() = findViewById(R.id.tvHealthRecordsTitle)
val Activity.llRelease: View get() = findViewById(R.id.llRelease)
val Activity.tvRelease: TextView get() = findViewById(R.id.tvRelease)
val Activity.viewDiviler: View get() = findViewById(R.id.viewDiviler)
val Activity.clPlazaPleaseSelectDate: View get() = findViewById(R.id.clPlazaPleaseSelectDate)
val Activity.tvPlazaSelectDate: TextView get() = findViewById(R.id.tvPlazaSelectDate)
val Activity.tvPlazaPleaseSelectDate: TextView get() = findViewById(R.id.tvPlazaPleaseSelectDate)
val Activity.viewLine: View get() = findViewById(R.id.viewLine)
val Activity.tivSleep: TemplateInputView get() = findViewById(R.id.tivSleep)
val Activity.tivDiet: TemplateInputView get() = findViewById(R.id.tivDiet)
val Activity.tivSocialContact: TemplateInputView get() = findViewById(R.id.tivSocialContact)
val Activity.tivSports: TemplateInputView get() = findViewById(R.id.tivSports)
val Activity.tivFeeling: TemplateInputView get() = findViewById(R.id.tivFeeling)
val Activity.tvPlazaAddPicture: TextView get() = findViewById(R.id.tvPlazaAddPicture)
val Activity.rvUploadImage: RecyclerView get() = findViewById(R.id.rvUploadImage)
