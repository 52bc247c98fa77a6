package app.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InterestLabelBinding6
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel

/**
 * Adapter for RecyclerView that shows interest labels.
 *
 * @param labels - interest labels
 * @param listener - label click event listener
 */
class InterestLabelAdapter(
    private val labels: List<InterestLabel>,
    private val listener: LabelClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only LabelViewHolder rows are bound. onCreateViewHolder always creates one, so in
        // practice every row is bound.
        if (holder is LabelViewHolder) holder.bind(labels[position])
    }

    /**
     * viewType is ignored; every row uses grid_item_genre.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.grid_item_genre, parent, false).root
        return LabelViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    private inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the view has no binding or has a binding of another type. bind then leaves the
         * row unchanged.
         */
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? InterestLabelBinding6

        fun bind(interestLabel: InterestLabel) {
            binding?.setInterestLabel(interestLabel)
            binding?.setLabelData(listener)
            binding?.executePendingBindings()
        }
    }

    /**
     * Click listener interface for labels
     */
    interface LabelClickListener {
        /**
         * Callback fired when user clicked on a label
         * @param interestLabel - selected interest label
         */
        fun onLabelClick(interestLabel: InterestLabel)
    }
}
