/*
 * Shows a fixed list of AddressArea entries, drawing level 1 entries as section headers and all
 * others as checkable rows. getItemViewType returns a layout resource id, which onCreateViewHolder
 * inflates and wraps in the matching holder. The list comes from the constructor and nothing here
 * changes it.
 */
package app.plan.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddressAreaBinding
import app.databinding.AddressAreaBinding3
import app.ui.binding.setOnClick
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea

class AddressAreaAdapter(private val data: List<AddressArea>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.list_item_select_aera_header -> {
                HeaderHolder(inflater.inflate(viewType, parent, false))
            }
            R.layout.list_item_select_area -> {
                AreaHolder(inflater.inflate(viewType, parent, false))
            }
            else -> {
                // getItemViewType returns only the two layouts above, so this branch runs only
                // when some other view type is requested.
                throw IllegalArgumentException("unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is HeaderHolder -> {
                // getOrNull lets the holders skip binding instead of throwing when position is
                // outside data.
                holder.bind(data.getOrNull(position))
            }
            is AreaHolder -> {
                holder.bind(data.getOrNull(position))
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Level 1 areas are shown as section headers.
    override fun getItemViewType(position: Int): Int {
        // Indexes data directly, so an out-of-range position throws here, unlike the getOrNull
        // lookups in onBindViewHolder.
        return if(data[position].level == 1) {
            R.layout.list_item_select_aera_header
        } else {
            R.layout.list_item_select_area
        }
    }

    private inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: AddressAreaBinding? = DataBindingUtil.bind<ViewDataBinding>(view) as? AddressAreaBinding

        fun bind(area: AddressArea?) {
            area ?: return
            binding?.setAddressArea(area)
        }
    }

    private inner class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Stays null if the row layout's binding is another type, and then bind sets neither the
         * area nor the click handler.
         */
        private val binding: AddressAreaBinding3? = DataBindingUtil.bind<ViewDataBinding>(view) as? AddressAreaBinding3

        fun bind(area: AddressArea?) {
            area ?: return
            binding?.setAddressArea(area)

            // Tapping anywhere on the row toggles the check box.
            binding?.root?.setOnClick {
                // binding is non-null here because the handler is only set through binding?.root.
                binding.checkBox.apply {
                    isChecked = isChecked.not()
                }
            }
        }
    }
}
