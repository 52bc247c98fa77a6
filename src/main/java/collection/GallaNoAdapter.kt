/*
 * Lists the view model's spots for the bulk delete screen, reading the count and each item
 * straight from viewModel.spotList whenever the RecyclerView asks, so the adapter keeps no copy.
 * Each row is bound through data binding with its spot, its checked flag and the view model
 * itself, so the row layout can reach the view model.
 */
package collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.GallaNo
import app.databinding.GallaNoItemBinding4 as ListItemCollectionDeleteSpotBinding
import com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel

class GallaNoAdapter(private val viewModel: CollectionBulkDeleteSpotViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SpotViewHolder)?.bindSpot(viewModel.spotList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        return SpotViewHolder(view)
    }

    override fun getItemCount(): Int = viewModel.spotList.size

    @LayoutRes
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_collection_delete_spot
    }

    private inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null if the bound view is not of that binding type, in which case bindSpot sets nothing.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemCollectionDeleteSpotBinding

        fun bindSpot(data: GallaNo) {
            binding?.spot = data
            // The checked flag is looked up by code in spotList; if no spot has that code, the row
            // shows as unselected.
            binding?.selected = viewModel.spotList.find { it.code == data.code }?.isChecked ?: false
            binding?.viewModel = viewModel
        }
    }

}
