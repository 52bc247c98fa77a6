/*
 * Displays recommended spots in a RecyclerView. The adapter keeps its own list and inflates one
 * item layout per row. It hands each spot, its row position and the shared action listener to that
 * row's data binding. Callers replace the whole list through submitList, which redraws every row.
 */
package app.dalrorel.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecommendSpotBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot

class FreeWordSpotAdapter(
    private val viewModel: DalroRelSpotActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list belongs to the adapter: submitList copies the caller's items into it, so later
     * changes to the caller's list are not seen until submitList is called again.
     */
    private val listData: MutableList<DalroRelRecommendSpot> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpotViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.tt_list_freeword_item_spot,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SpotViewHolder)?.bind(listData[position], viewModel, position)
    }

    override fun getItemCount(): Int = listData.size

    /**
     * A null list empties the adapter instead of failing.
     */
    fun submitList(list: List<DalroRelRecommendSpot>?) {
        listData.clear()
        list?.let {
            listData.addAll(it)
        }
        notifyDataSetChanged()
    }

    private inner class SpotViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * This stays null when the inflated layout's binding is not a RecommendSpotBinding; bind
         * then does nothing for that row.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? RecommendSpotBinding
        fun bind(
            spotData: DalroRelRecommendSpot,
            listener: DalroRelSpotActionListener,
            position: Int,
        ) {
            binding?.apply {
                positionIndex = position
                spotItem = spotData
                theme = listener
                executePendingBindings()
            }
        }
    }
}
