/*
 * Lists recommended spots for a RecyclerView, each row filled through data binding with its
 * position, the spot, the click callback and an optional label. setSpots replaces the adapter's
 * own copy of the list and redraws every row; rows that cannot produce a DalroRelSpotBinding2 are
 * left unbound.
 */
package app.dalroRel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import app.databinding.DalroRelSpotBinding2

@UiThread
class SpotListAdapter(
    private val listener: SpotClickCallback?,
    private val label: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This copy belongs to the adapter and is cleared and refilled by setSpots, so later changes
     * to the caller's list do not reach the rows.
     */
    private val spots = ArrayList<DalroRelRecommendSpot>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpotViewHolder) {
            holder.bindSpot(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tt_horizontal_list_item_spot, parent, false)

        return SpotViewHolder(view)
    }

    fun setSpots(spotDataList: List<DalroRelRecommendSpot>) {
        spots.clear()
        spots.addAll(spotDataList)
        notifyDataSetChanged()
    }

    fun interface SpotClickCallback {
        fun onSpotClick(spot: DalroRelRecommendSpot, label: String, position: Int)
    }

    override fun getItemCount(): Int {
        return spots.count()
    }

    private inner class SpotViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: DalroRelSpotBinding2?

        init {
            // The binding is kept only when the inflated layout yields a DalroRelSpotBinding2;
            // otherwise binding is null and every call in bindSpot is skipped.
            binding = DataBindingUtil.a<ViewDataBinding>(view) as? DalroRelSpotBinding2
        }

        fun bindSpot(position: Int) {
            binding?.setPosition(position)
            binding?.setSpot(spots[position])
            binding?.setItem(listener)
            binding?.setText(label)
            // Applies the new values now rather than on the next frame, so a reused row does not
            // briefly show the previous spot.
            binding?.executePendingBindings()
        }
    }
}
