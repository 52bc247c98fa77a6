/*
 * Shows one nearby station or bus stop row. The row has a type icon and a label with the distance
 * appended; part of the label is tinted with the theme accent colour. Tapping the row sends the
 * stop type, not the node, to the listener's showCategory. m and q match another NearbyNodeItem by
 * node id.
 */
package app.spotdetail.item

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.TextItemBinding4
import listitem.ListItemContracts
import app.spot.detail.SpotDetailSummaryView
import app.util.DistanceFormatter
import com.sysazo.travel.R
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import hl.i_2
import il.a_2

/**
 * 最寄りの駅・バス停(スポット詳細画面用)
 */
class NearbyNodeItem(
    private val node: TransportNodeItem,
    private val nodeType: StopType,
    private val listener: SpotDetailSummaryView
) : a_2<TextItemBinding4>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.spot_detail_nearby_node_item

    override fun y(view: View): TextItemBinding4 = TextItemBinding4.bind(view)

    private fun showDistance(view: TextView) {
        val distance = node.distance
        val name = node.name.get()

        if (distance == null || name.isEmpty()) {
            view.visibility = View.GONE
            return
        }

        val context = view.context
        // ラベル
        val distanceLabel = when (nodeType) {
            StopType.TRAIN -> context.getString(R.string.spot_detail_nearby_station, name)
            StopType.BUS -> context.getString(R.string.spot_detail_nearby_bus_stop, name)
        }

        // 色分けで表示
        val foregroundIndex = distanceLabel.length - 2
        val text = distanceLabel + DistanceFormatter.formatDistance(distance)
        val spannableText = SpannableStringBuilder(text).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_accent)),
                0,
                foregroundIndex,
                0
            )
        }
        // subSequence over the full length gives the TextView a CharSequence that still carries
        // the span.
        view.text = spannableText.subSequence(0, spannableText.length)
        view.visibility = View.VISIBLE
    }

    override fun v(binding: TextItemBinding4, position: Int) {
        showDistance(binding.textView)
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(
            nodeType.iconRes,
            0,
            0,
            0
        )

        binding.root.setOnClickListener {
            // Only nodeType is passed, so two rows of the same type trigger the same call.
            listener.showCategory(nodeType)
        }
    }

    /**
     * Both m and q compare only node.id.
     */
    override fun m(other: i_2<*>): Boolean = if (other is NearbyNodeItem) {
        other.node.id == node.id
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is NearbyNodeItem) {
        other.node.id == node.id
    } else {
        super.q(other)
    }
}
