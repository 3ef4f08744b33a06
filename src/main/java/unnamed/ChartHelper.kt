/*
 * Fills the dashboard's line and pie charts: each method replaces the chart's whole data with one
 * unlabelled data set, then redraws the chart.
 */
package unnamed

import kotlin.jvm.JvmStatic
import android.app.Activity
import com.beldavio.home.entity.response.HomeChartInfoEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/** Puts the dashboard statistics into its charts. */
object ChartHelper {

    @JvmStatic
    fun setLineData(chart: LineChart, values: ArrayList<Entry>, items: List<HomeChartInfoEntity.LineChartStatisticsVO>) {
        // The caller builds the line's entries; they are plotted as given.
        chart.data = LineData(LineDataSet(values, ""))
        chart.invalidate()
    }

    @JvmStatic
    fun setPieData(chart: PieChart, activity: Activity?, items: List<HomeChartInfoEntity.CircularStatisticalChartVO>) {
        // One slice per item: a num of "12.5" gives 12.5f, a null or unreadable num gives 0f, and
        // a null name gives an empty label.
        val entries = items.map { PieEntry(it.num?.toFloatOrNull() ?: 0f, it.name ?: "") }
        chart.data = PieData(PieDataSet(entries, ""))
        chart.invalidate()
    }
}
