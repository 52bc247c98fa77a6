/*
 * setItems replaces the adapter's own list of spots, and RecyclerView reads that list through
 * getItemCount and onBindViewHolder. Each row is inflated from horizontal_list_item_spot. The row
 * gets its spot, the adapter-wide name and the listener as binding variables, so the tap wiring
 * lives in the layout's binding expressions.
 */
package app.favorite.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SpotItemBinding3
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Spots in a horizontal row; a tap hands the spot and the row's [name] to [listener].
 */
class HorizontalSpotAdapter(
    private val listener: HorizontalSpotClickListener?,
    private val name: String? = null,
) : RecyclerView.Adapter<HorizontalSpotAdapter.ViewHolder>() {

    /**
     * A fun interface, so a lambda can be passed; title receives the adapter's name, which is null
     * when none was given.
     */
    fun interface HorizontalSpotClickListener {
        fun onHorizontalSpotClicked(spot: SpotData, title: String?)
    }

    class ViewHolder(val binding: SpotItemBinding3) : RecyclerView.ViewHolder(binding.root)

    private val spots = mutableListOf<SpotData>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<SpotData>) {
        /**
         * The list is cleared and then filled by copying, so later changes to the caller's list
         * don't reach the rows. The whole set is refreshed because no diff is worked out.
         */
        spots.clear()
        spots.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<SpotItemBinding3>(
            LayoutInflater.from(parent.context), R.layout.horizontal_list_item_spot, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setSpot(spots[position])
        holder.binding.setName(name)
        holder.binding.setListener(listener)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = spots.size
}
