/*
 * Shows a congestion chart row. v gives the SpotCongestion and a newly built callback object to
 * the data binding, sends taps on the icon to the listener's showError, and fills the unit label
 * from the overall congestion level. When the callback's a gets a non-null highlight, it moves a
 * divider and a level-coloured callout over the chart. It hides both when the highlight is null or
 * when b is called. The divider and callout live in the same binding the callback captured, so
 * they belong to the row that was bound.
 */
package app.spotdetail.item

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import app.databinding.SpotCongestionChartItemBinding
import app.spot.detail.SpotDetailSummaryView
import com.sysazo.travel.R
import com.sysazo.travel.constants.CongestionLevel
import com.sysazo.travel.data.server.contents.SpotCongestion
import hl.i_2
import il.a_2

/**
 * 混雑状況グラフ(スポット詳細画面用)
 */
class CongestionChartItem(
    private val spotCongestion: SpotCongestion,
    private val listener: SpotDetailSummaryView
) : a_2<SpotCongestionChartItemBinding>() {

    override fun j(): Int = R.layout.spot_detail_congestion_chart_item

    override fun y(view: View): SpotCongestionChartItemBinding = SpotCongestionChartItemBinding.bind(view)

    /**
     * The object closes over the binding it was created with, so a callback from an earlier bind
     * keeps changing that earlier binding's views.
     */
    private fun createCongestionCallback(binding: SpotCongestionChartItemBinding) = object : f6.d_2 {
        override fun a(entry: a6.o_2?, highlight: c6.d_2?) {
            // A null highlight goes through the same hide path as b, so the two cannot drift
            // apart.
            if (highlight == null) {
                b()
                return
            }

            binding.divider.apply {
                visibility = View.VISIBLE
                translationX = highlight.i()
                updateLayoutParams {
                    // The divider's height is highlight.k() cut down to an Int, minus the top
                    // margin dimension. For example, 420.7 minus a 20px margin gives a height of
                    // 400.
                    height = highlight.k().toInt() - context.resources.getDimensionPixelSize(R.dimen.spot_congestion_graph_top_margin)
                }
            }

            binding.titleView.apply {
                visibility = View.VISIBLE
                val index = highlight.h().toInt()
                // highlight.h() is cut down to an Int. The same index selects the entry in
                // spotCongestion.congestions and is passed as the format argument of the callout
                // message.
                val level = CongestionLevel.findByLevel(spotCongestion.congestions[index].congestionLevel)
                setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(context.resources, level.iconResId, null),
                    null,
                    null,
                    null
                )
                text = context.getString(level.calloutMessageResId, index)
                setTextColor(ContextCompat.getColor(context, level.colorResId))

                // 吹き出しがグラフの左右にはみ出さないように位置を調整する
                doOnPreDraw {
                    val margin = context.resources.getDimensionPixelSize(R.dimen.spot_congestion_graph_horizontal_margin)
                    val chart = binding.chart
                    val minPosition = chart.translationX
                    // The right bound is pulled in by both horizontal margins, so the callout
                    // stays inside the chart's padded area.
                    val maxPosition = chart.translationX + chart.width - margin * 2

                    val leftPosition = highlight.i() - width / 2
                    val rightPosition = leftPosition + width
                    // Worked example: chart.translationX is 0, chart width is 1000, margin is 16
                    // (so the max is 968), and the callout width is 200. If highlight.i() is 50,
                    // left is -50, which clamps to 0. If it is 500, left is 400 and right is 600,
                    // so it stays at 400. If it is 950, right is 1050, so it moves to 768.
                    translationX = if (leftPosition < minPosition) {
                        minPosition
                    } else if (rightPosition <= maxPosition) {
                        leftPosition
                    } else {
                        maxPosition - width
                    }
                }
            }
        }

        override fun b() {
            binding.divider.visibility = View.GONE
            binding.titleView.visibility = View.GONE
        }
    }

    override fun v(binding: SpotCongestionChartItemBinding, position: Int) {
        binding.spotCongestion = spotCongestion
        // A new callback is built on every bind, so it always points at the binding being bound.
        binding.chartData = createCongestionCallback(binding)
        binding.iconView.setOnClickListener { listener.showError() }
        // A null congestionLevel hides the unit label. Because both branches set visibility, a
        // reused view never keeps another row's label.
        spotCongestion.congestionLevel?.let {
            val level = CongestionLevel.findByLevel(it)
            binding.unitView.text = binding.root.context.getString(level.todayTextResId)
            binding.unitView.setCompoundDrawablesWithIntrinsicBounds(
                level.iconResId,
                0,
                0,
                0
            )
            binding.unitView.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.unitView.visibility = View.GONE
        }
    }

    /**
     * Both m and q use == on the whole SpotCongestion, not on an id.
     */
    override fun m(other: i_2<*>): Boolean = if (other is CongestionChartItem) {
        other.spotCongestion == spotCongestion
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is CongestionChartItem) {
        other.spotCongestion == spotCongestion
    } else {
        super.q(other)
    }

}
