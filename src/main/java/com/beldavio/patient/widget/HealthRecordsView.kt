/*
 * Inflates its row layout into itself, sets the title text once from the healthTitle attribute,
 * and keeps the value text so setHealthValue can change it later.
 */
package com.beldavio.patient.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.beldavio.patient.R

/** One row of the health record: a title (attribute healthTitle) and the value chosen for it. */
class HealthRecordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var tvHealthValue: TextView? = null

    init {
        // attachToRoot is true, so this LinearLayout becomes the parent of the inflated views and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.patient_view_health_records, this, true)
        tvHealthValue = findViewById(R.id.tvHealthValue)
        val a = context.obtainStyledAttributes(attrs, R.styleable.HealthRecordsView)
        findViewById<TextView>(R.id.tvHealthTitle).text = a.getString(R.styleable.HealthRecordsView_healthTitle)
        // The typed array is recycled right after reading. The title view is not kept, so this
        // class sets the title only here.
        a.recycle()
    }

    fun setHealthValue(value: String) {
        tvHealthValue?.text = value
    }
}
