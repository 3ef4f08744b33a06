// The views of layout mine_activity_pay_attention_to as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.mine_activity_pay_attention_to

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.R

val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rvPayAttentionTo: RecyclerView get() = findViewById(R.id.rvPayAttentionTo)
