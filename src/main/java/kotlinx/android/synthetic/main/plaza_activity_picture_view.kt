// The views of layout plaza_activity_picture_view as the kotlinx.android.synthetic import names them.
package kotlinx.android.synthetic.main.plaza_activity_picture_view

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldavio.plaza.R

val Activity.rvPreview: RecyclerView get() = findViewById(R.id.rvPreview)
val Activity.tvProgress: TextView get() = findViewById(R.id.tvProgress)
