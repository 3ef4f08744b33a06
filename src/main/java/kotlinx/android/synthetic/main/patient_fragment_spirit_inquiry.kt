// The views of layout patient_fragment_spirit_inquiry as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.patient_fragment_spirit_inquiry

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.patient.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.rvChat: RecyclerView get() = requireView().findViewById(R.id.rvChat)
val Fragment.rvAnswer: RecyclerView get() = requireView().findViewById(R.id.rvAnswer)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.llSelectDialog: LinearLayout get() = requireView().findViewById(R.id.llSelectDialog)
val Fragment.llBottom: LinearLayout get() = requireView().findViewById(R.id.llBottom)
val Fragment.llChat: LinearLayout get() = requireView().findViewById(R.id.llChat)
val Fragment.llEmptyView: View get() = requireView().findViewById(R.id.llEmptyView)
val Fragment.tvDialogConfirm: TextView get() = requireView().findViewById(R.id.tvDialogConfirm)
