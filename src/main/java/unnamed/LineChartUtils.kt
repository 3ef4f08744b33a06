package unnamed

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/** Fills a trend chart: one line of the points, the x axis labelled with the days. */
object LineChartUtils {
    fun setLineData(chart: LineChart, entries: List<Entry>, labels: List<String>) {
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        chart.data = LineData(LineDataSet(entries, ""))
    }
}
