/*
 * getItemCount and onBindViewHolder read the spots list given at construction directly, without
 * copying it. Each cell is inflated from grid_item_spot with its spot and the listener bound as
 * layout variables, so the tap handling lives in the layout's binding expressions.
 */
package app.favorite.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SpotBindingBase
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Spot cards in a grid; a tap on a card hands its spot to [listener].
 */
class SpotGridAdapter(
    private val spots: List<SpotData>,
    private val listener: GridSpotClickListener?,
) : RecyclerView.Adapter<SpotGridAdapter.ViewHolder>() {

    interface GridSpotClickListener {
        fun onSpotClicked(spot: SpotData)
    }

    class ViewHolder(val binding: SpotBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<SpotBindingBase>(
            LayoutInflater.from(parent.context), R.layout.grid_item_spot, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setSpot(spots[position])
        // The listener goes into the binding variable named state; a null listener is bound as
        // null.
        holder.binding.setState(listener)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = spots.size
}
