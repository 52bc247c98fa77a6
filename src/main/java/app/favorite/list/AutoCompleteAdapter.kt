/*
 * Lists the spots that complete a typed search word. Each row is bound to its spot and the shared
 * listener, and setItems replaces the whole list and redraws every row.
 */
package app.favorite.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AutoCompleteSpotItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot

/**
 * The spots that complete a search word as it is typed; a tap hands the spot to [listener].
 */
class AutoCompleteAdapter(
    private val listener: AutoCompleteListener?,
) : RecyclerView.Adapter<AutoCompleteAdapter.ViewHolder>() {

    interface AutoCompleteListener {
        fun onSpotSelected(spot: AutoCompleteSpot)
    }

    class ViewHolder(val binding: AutoCompleteSpotItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<AutoCompleteSpot>()

    /**
     * The new list is not compared with the old one, so a full refresh is needed; the annotation
     * silences lint's warning about it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(spots: List<AutoCompleteSpot>?) {
        items.clear()
        /**
         * A null list leaves the adapter empty, so setItems(null) shows zero rows.
         */
        spots?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<AutoCompleteSpotItemBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_auto_complete, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setItem(items[position])
        holder.binding.setListener(listener)
        // Applies the bindings at once rather than on the next frame, so a recycled row does not
        // briefly show its previous spot.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
