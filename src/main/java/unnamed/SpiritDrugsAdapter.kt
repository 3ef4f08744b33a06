/*
 * Binds each DrugsListBean to a row that shows its drug name, start date and cycle in weeks, and
 * lets the user edit the date and the cycle in place. Tapping llValue4 opens a date picker and
 * tapping llValue5 opens a one-to-six week choice. Each picker callback writes the chosen value
 * into the bean and onto the row's TextView, so the adapter's list holds the edits. Taps on
 * llValue3 and ivDelete go to the adapter's child click listener.
 */
package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import java.util.Calendar
import java.util.Date
import unnamed.DatePickerDialogs as TimePickerHelper

class SpiritDrugsAdapter : BaseQuickAdapter<DrugsListBean, BaseViewHolder> {

    /**
     * Only registered ids reach an item-child click listener set on this adapter; llValue4 and
     * llValue5 get direct listeners in convert instead.
     */
    constructor() : super(R.layout.patient_item_drug_spirit, null) {
        addChildClickViewIds(R.id.llValue3)
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: DrugsListBean) {
        holder.setText(R.id.tvValue3, item.drugName)
        holder.setText(
            R.id.tvValue4,
            if (TextUtils.isEmpty(item.startTime)) "" else item.startTime
        )
        holder.setText(
            R.id.tvValue5,
            if (TextUtils.isEmpty(item.cycle)) "" else String.format(
                context.resources.getString(R.string.patient_week_format),
                item.cycle
            )
        )

        // Bold marks a filled value, and empty fields keep whatever typeface the view already has.
        if (!TextUtils.isEmpty(item.startTime)) holder.getView<TextView>(R.id.tvValue4).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        if (!TextUtils.isEmpty(item.cycle)) holder.getView<TextView>(R.id.tvValue5).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)


        // The lambda captures this row's bean, so a pick updates that item directly without any
        // notify call.
        holder.getView<CLinearLayout>(R.id.llValue4).setOnClickListener {
            showTimePicker(
                holder.getView(
                    R.id.tvValue4
                ), item
            )
        }

        holder.getView<CLinearLayout>(R.id.llValue5).setOnClickListener {
            showTimePickerStage(
                holder.getView(
                    R.id.tvValue5
                ), item
            )
        }

    }

    private fun showTimePickerStage(durationEachPeriod: TextView, item: DrugsListBean) {
        // options1 indexes this list, so options1 = 2 stores cycle "3"; options2, options3 and v
        // are ignored.
        val mStagesList = arrayListOf("1", "2", "3", "4", "5", "6")
        OptionsPickerHelper.showOptionsPicker(
            context as Activity?,
            context.resources.getString(R.string.patient_select_stage_duration),
            context.resources.getString(R.string.patient_week),
            mStagesList
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            item.cycle = mStagesList[options1]
            durationEachPeriod.text = String.format(
                context.resources.getString(R.string.patient_week_format),
                mStagesList[options1]
            )
            durationEachPeriod.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * show time picker
     *
     * @param tvTime
     */
    private fun showTimePicker(tvTime: TextView, item: DrugsListBean) {
        val selectedDate = Calendar.getInstance()
        // A date already on the label seeds the picker, parsed as yyyy-MM-dd; an empty label
        // leaves it at the current moment.
        if (!TextUtils.isEmpty(tvTime.text.toString())) {
            selectedDate.setTime(
                TimeFormatter.parse(
                    tvTime.getText().toString(),
                    "yyyy-MM-dd"
                )
            )
        }
        val startDate = Calendar.getInstance()
        // This is Calendar.set(year, month, day) with a zero-based month, so the earliest
        // selectable day is 1 January 1900.
        startDate[1900, 0] = 1
        val endDate = Calendar.getInstance()
        // The latest selectable day is 31 December of the current year plus 100.
        endDate.add(Calendar.YEAR, 100 /*next 100 year*/)
        endDate.set(Calendar.MONTH, 11)
        endDate.set(Calendar.DAY_OF_MONTH, 31)
        TimePickerHelper.showDatePicker(
            context,
            BaseApplication.getInstance().resources.getString(R.string.patient_select_year_month_day),
            selectedDate,
            startDate,
            endDate
        )
        { date: Date?, position: View? ->
            item.startTime = TimeFormatter.format(date, TimeFormatter.DEFAULT_FORMAT)
            // The label mirrors the stored value, and bold marks it as filled.
            tvTime.text = item.startTime
            tvTime.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}
