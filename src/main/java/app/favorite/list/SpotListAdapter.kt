package app.favorite.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.databinding.SpotDetailBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Paged spot search results (list_item_spot rows) with a progress row while a page loads; the rows
 * hand their taps to [viewModel]. [isPlanView] shows the rows as places of a plan, [isSimpleLayout]
 * leaves the photos out, [isHomeSearch] leaves the distance out and [isBudgetVisible] shows the
 * price.
 */
class SpotListAdapter(
    private val viewModel: SpotListener,
    private val isPlanView: Boolean = false,
    private val isSimpleLayout: Boolean = false,
    private val isHomeSearch: Boolean = false,
    private val isBudgetVisible: Boolean = false
) : PagedListAdapter<SpotData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpotData>() {
            override fun areItemsTheSame(oldItem: SpotData, newItem: SpotData) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: SpotData, newItem: SpotData) = oldItem == newItem
        }
    }

    private var status: UiResult<Unit> = UiResult.Idle

    private val isLoading: Boolean
        get() = status is UiResult.Idle && super.getItemCount() > 0

    /** The status of the page being loaded; while it is idle a progress row follows the spots. */
    fun setLoadStatus(status: UiResult<Unit>) {
        val wasLoading = isLoading
        this.status = status
        if (wasLoading != isLoading) {
            if (wasLoading) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(super.getItemCount())
        }
    }

    override fun getItemCount(): Int = super.getItemCount() + if (isLoading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < super.getItemCount()) R.layout.list_item_spot else R.layout.list_item_progressbar

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_spot) SpotHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SpotHolder)?.bind(getItem(position) ?: return)
    }

    private inner class SpotHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(view) as? SpotDetailBinding

        fun bind(spot: SpotData) {
            val binding = binding ?: return
            binding.setSpot(spot)
            binding.setDetail(viewModel)
            binding.setVisited(isPlanView)
            binding.executePendingBindings()
            binding.photoImage.isVisible = !isSimpleLayout
            binding.distanceText.isVisible = !isHomeSearch
            binding.priceText.isVisible = isBudgetVisible
        }
    }
}
