// The views of layout plaza_activity_plaza_detail as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.plaza_activity_plaza_detail

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import com.beldavio.plaza.R
import com.beldavio.plaza.widget.view.PlazaContentView
import com.beldavio.plaza.widget.view.PlazaHeadView
import com.beldavio.plaza.widget.view.PlazaInputView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.ivBack: AppCompatImageView get() = findViewById(R.id.ivBack)
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.phvHeadInfo: PlazaHeadView get() = findViewById(R.id.phvHeadInfo)
val Activity.pcvContent: PlazaContentView get() = findViewById(R.id.pcvContent)
val Activity.pivInput: PlazaInputView get() = findViewById(R.id.pivInput)
