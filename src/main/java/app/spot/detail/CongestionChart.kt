/*
 * Sets up an MPAndroidChart bar chart to show congestion by hour. bindChart is the entry point: it
 * turns off zoom, then styles the legend and axes through the private helpers and attaches the
 * selection listener. It then builds one stacked bar per Congestion, with the real and predicted
 * rates as its two segments, and redraws. The legend helper and the data set use the same two rate
 * colors, so the legend matches the segments.
 */
package app.spot.detail

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Congestion

fun BarChart.bindChart(congestions: List<Congestion>?, listener: OnChartValueSelectedListener?) {
    // Null or empty input returns at once, leaving the chart unstyled and its old data in place.
    if (congestions.isNullOrEmpty()) return

    description.isEnabled = false
    isDoubleTapToZoomEnabled = false
    setScaleEnabled(false)

    setupLegend(context, legend)
    setupXAxis(context, xAxis)
    setupYAxes(context, axisLeft, axisRight)
    setExtraOffsets(0f, 0f, 0f, 12f)
    setOnChartValueSelectedListener(listener)

    // The list index becomes the x value, so the nth entry is drawn at x = n under the nth hour
    // label.
    val entries = congestions.mapIndexed { index, congestion ->
        val real = (congestion.realRate ?: "0").toFloat()
        val prediction = (congestion.predictionRate ?: "0").toFloat()
        // Two values make one stacked bar, with real at the bottom and prediction on top. For
        // example, "30" and "20" give a bar 50 high.
        BarEntry(index.toFloat(), floatArrayOf(real, prediction))
    }
    val dataSet = BarDataSet(entries, "rate").apply {
        // Colors apply to the stack segments in order, real first and then prediction.
        colors = listOf(
            ContextCompat.getColor(context, R.color.spot_congestion_chart_real_rate),
            ContextCompat.getColor(context, R.color.spot_congestion_chart_prediction_rate)
        )
        setDrawValues(false)
    }
    data = BarData(dataSet).apply { barWidth = 0.65f }
    invalidate()
}

private fun setupLegend(context: Context, legend: Legend) {
    // The custom entries replace the entries the legend would derive from the data set, which
    // would show only the "rate" label. Float.NaN leaves the form line width at the library
    // default.
    legend.setCustom(
        listOf(
            LegendEntry(
                context.getString(R.string.spot_detail_congestion_chart_legend_real),
                Legend.LegendForm.SQUARE,
                9f,
                Float.NaN,
                null,
                ContextCompat.getColor(context, R.color.spot_congestion_chart_real_rate)
            ),
            LegendEntry(
                context.getString(R.string.spot_detail_congestion_chart_legend_prediction),
                Legend.LegendForm.SQUARE,
                9f,
                Float.NaN,
                null,
                ContextCompat.getColor(context, R.color.spot_congestion_chart_prediction_rate)
            )
        )
    )
    legend.textColor = ContextCompat.getColor(context, R.color.keshizumi)
    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    legend.textSize = 16f
}

private fun setupXAxis(context: Context, xAxis: XAxis) {
    with(xAxis) {
        setDrawGridLines(false)
        // With 24 hours of labels, this asks for about 8 of them to be drawn.
        labelCount = 8
        setDrawLabels(true)
        position = XAxis.XAxisPosition.BOTTOM
        // One label per hour from 0 to 23. The formatter picks the label by the rounded x value,
        // so bars past index 23 get no label.
        val xLabels = (0..23).map { i ->
            context.getString(R.string.spot_detail_congestion_chart_x_axis_label, i)
        }
        valueFormatter = IndexAxisValueFormatter(xLabels)
        textColor = ContextCompat.getColor(context, R.color.keshizumi)
    }
}

private fun setupYAxes(context: Context, left: YAxis, right: YAxis) {
    with(left) {
        setDrawAxisLine(false)
        setDrawLabels(false)
        setAxisLineColor(ContextCompat.getColor(context, R.color.hai))
        axisLineWidth = 1f
        // Adds headroom above the tallest bar, and the minimum of 0 keeps every bar starting at
        // the baseline.
        spaceTop = 1.3f
        axisMinimum = 0f
        setDrawGridLines(true)
        labelCount = 6
    }
    // The right axis is hidden completely: no line, labels or grid.
    with(right) {
        setDrawAxisLine(false)
        setDrawLabels(false)
        setDrawGridLines(false)
    }
    // Draws a visible zero baseline in the same color as the axis text.
    with(left) {
        axisMinimum = 0f
        zeroLineColor = ContextCompat.getColor(context, R.color.keshizumi)
        zeroLineWidth = 1f
        setDrawZeroLine(true)
    }
}
