/*
 * Binds each current drug to a row whose fields are edited in place. A tap on the start date opens
 * a date picker, and a tap on the cycle opens a list of one to six weeks. Each pick writes into
 * the item itself, redraws that row, then calls onValueChange.
 */
package com.beldavio.patient.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar
import unnamed.DatePickerDialogs
import unnamed.DateTimeUtils
import unnamed.OptionsPickerHelper

/**
 * The current drugs with their start date and cycle (in weeks), both editable in place; each edit is
 * reported through CallBack.onValueChange. The delete button reaches the child-click listener.
 */
class DrugsInfoAdapter(private val callBack: CallBack) :
    BaseQuickAdapter<DrugsListBean, BaseViewHolder>(R.layout.patient_item_drugs_info) {

    interface CallBack {
        fun onValueChange()
    }

    init {
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: DrugsListBean) {
        holder.setText(R.id.tvName, item.drugName)
        // A null start date shows as blank.
        holder.setText(R.id.tvStartTime, item.startTime ?: "")
        // A null or empty cycle shows blank; otherwise the week count fills the format string.
        holder.setText(R.id.tvCycle, if (TextUtils.isEmpty(item.cycle)) "" else
            String.format(context.getString(R.string.patient_week_format), item.cycle))
        holder.getView<View>(R.id.tvStartTime).setOnClickListener {
            val selected = Calendar.getInstance()
            // Without a saved date, the picker opens on today.
            if (!TextUtils.isEmpty(item.startTime)) {
                selected.time = DateTimeUtils.string2Date(item.startTime, DateTimeUtils.FORMAT_SHORT)
            }
            // The allowed range runs from 1 January 1900 to 100 years after today.
            val start = Calendar.getInstance().apply { set(1900, 0, 1) }
            val end = Calendar.getInstance().apply { add(Calendar.YEAR, 100) }
            DatePickerDialogs.showDatePicker(context, context.getString(R.string.patient_select_year_month_day), selected, start, end) { date, _ ->
                item.startTime = DateTimeUtils.date2String(date, DateTimeUtils.FORMAT_SHORT)
                // The row is found by the holder's position at the moment of the pick.
                notifyItemChanged(holder.layoutPosition)
                callBack.onValueChange()
            }
        }
        holder.getView<View>(R.id.tvCycle).setOnClickListener {
            // The picked index maps straight to the stored text: index 2 stores "3".
            val weeks = arrayListOf("1", "2", "3", "4", "5", "6")
            OptionsPickerHelper.showOptionsPicker(context as? Activity, context.getString(R.string.patient_select_stage_duration),
                context.getString(R.string.patient_week), weeks) { options1, _, _, _ ->
                item.cycle = weeks[options1]
                notifyItemChanged(holder.layoutPosition)
                callBack.onValueChange()
            }
        }
    }
}
