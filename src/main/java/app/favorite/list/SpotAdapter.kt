/*
 * Lists SpotData rows with an optional button row after them, and tracks one highlighted row. Each
 * position's view type is the layout resource to inflate, so getItemViewType also decides which
 * holder onCreateViewHolder builds. setSpots replaces the data and setSelectedPosition moves the
 * highlight. Spot rows read selectedIndex and the visited flag when they bind, and the button row
 * calls the listener's clearSpots.
 */
package app.favorite.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.SpotDetailBinding
import app.databinding.TextItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData

class SpotAdapter(
        private val listener: SpotListener?,
        private val showRequestButton: Boolean = true,
        private val name: String? = null,
        private val visited: Boolean = false
) : Adapter<ViewHolder>() {

    private val spots = mutableListOf<SpotData>()

    /**
     * -1 means no row is highlighted; SpotHolder.bind compares it with the bound position.
     */
    private var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == R.layout.list_item_send_poi_request_button) {
            RequestButtonHolder(inflater.inflate(viewType, parent, false))
        } else {
            SpotHolder(inflater.inflate(viewType, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is SpotHolder -> holder.bind(spots[position], listener, name, position)
            is RequestButtonHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int {
        // With showRequestButton true, 3 spots give 4 items, and the fourth is the button at
        // position 3.
        return spots.size + if (showRequestButton) 1 else 0
    }

    // The request button follows the last spot.
    override fun getItemViewType(position: Int): Int {
        // When showRequestButton is false, position never reaches spots.size, so only spot rows
        // are produced.
        return if (position == spots.size) {
            R.layout.list_item_send_poi_request_button
        } else {
            R.layout.list_item_spot
        }
    }

    fun setSelectedPosition(position: Int) {
        // Both the old and the new row are rebound so bind re-checks position against
        // selectedIndex; moving from 2 to 5 clears row 2 and highlights row 5.
        val previousSelectedIndex = selectedIndex
        selectedIndex = position
        notifyItemChanged(previousSelectedIndex)
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSpots(list: List<SpotData>) {
        spots.clear()
        spots.addAll(list)
        notifyDataSetChanged()
    }

    private inner class SpotHolder(view: View) : ViewHolder(view) {

        private val binding: SpotDetailBinding? = DataBindingUtil.bind<ViewDataBinding>(view) as? SpotDetailBinding

        fun bind(
                spotData: SpotData,
                spotListener: SpotListener?,
                name: String?,
                position: Int
        ) {
            binding?.setSpot(spotData)
            binding?.setDetail(spotListener)
            binding?.setName(name)
            // visited is a single adapter-wide flag, so every spot row gets the same value.
            binding?.setVisited(visited)
            binding?.setSelected((position == selectedIndex))
            binding?.executePendingBindings()
        }
    }

    private inner class RequestButtonHolder(view: View) : ViewHolder(view) {

        private val binding: TextItemBinding? = DataBindingUtil.bind<ViewDataBinding>(view) as? TextItemBinding

        fun bind() {
            // The click handler is set again on each bind; with a null listener the tap does
            // nothing.
            binding?.titleText?.setOnClickListener {
                listener?.clearSpots()
            }
        }
    }

}
