/*
 * Shows the SearchService values as a list of tappable rows, optionally leaving out INSTAGRAM, and
 * passes the tapped value to an ExternalServiceListener. getItemCount and onBindViewHolder must
 * agree on the same filtered order: the count drops one entry when excludeInstagram is set, and
 * binding indexes into a list filtered the same way.
 */
package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseImageRowBinding
import app.plan.dialog.SearchService
import com.sysazo.travel.R

internal class ExternalServiceAdapter constructor(
        private val listener: ExternalServiceListener,
        private val excludeInstagram: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position maps to enum declaration order; with the filter, if INSTAGRAM were declared at
        // index 1, position 1 would yield the value declared at index 2.
        val type: SearchService =
                if (excludeInstagram) {
                    SearchService.values()
                            .filter { it != SearchService.INSTAGRAM }[position]
                } else {
                    SearchService.values()[position]
                }

        if (holder is ExternalServiceViewHolder) {
            holder.bind(type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExternalServiceViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_external_service, parent, false))
    }

    override fun getItemCount(): Int {
        // An enum constant occurs once in values(), so subtracting one matches the single entry
        // that onBindViewHolder filters out.
        return SearchService.values().size - if (excludeInstagram) 1 else 0
    }

    interface ExternalServiceListener {
        fun onServiceSelected(type: SearchService)
    }

    private inner class ExternalServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast yields null when the row's binding is not a BaseImageRowBinding; bind then sets
         * no model and no click listener.
         */
        private val binding: BaseImageRowBinding? =
                DataBindingUtil.bind<ViewDataBinding>(itemView) as? BaseImageRowBinding

        fun bind(type: SearchService) {
            binding?.model = type
            binding?.let {
                it.rootLayout?.setOnClickListener { listener.onServiceSelected(type) }
            }
        }
    }
}
