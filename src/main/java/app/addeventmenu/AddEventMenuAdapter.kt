/*
 * Shows the add-event menu items in a RecyclerView, with every row inflated from one layout and
 * bound through data binding. onCreateViewHolder makes the holder, onBindViewHolder hands it the
 * item at its position, and the holder fills the row and passes a tapped item to the click
 * callback given at construction.
 */
package app.addeventmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import app.databinding.ConstrainedImageBinding

class AddEventMenuAdapter(
    private val addEventTypeList: List<AddEventMenuItem>,
    private val clickAction: (AddEventMenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddEventMenuViewHolder -> {
                // getOrNull yields null for a position outside the list, and bind accepts that
                // null.
                holder.bind(addEventTypeList.getOrNull(position))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.list_item_add_event_menu, parent, false)
        return AddEventMenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return addEventTypeList.size
    }

    inner class AddEventMenuViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null when the row's binding is not a ConstrainedImageBinding, in which case bind does
         * nothing.
         */
        private val binding: ConstrainedImageBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ConstrainedImageBinding

        fun bind(eventType: AddEventMenuItem?) {
            binding?.setContentsType(eventType)
            // The listener is set again on each bind, so a recycled row reports its current item;
            // a null item is never passed to clickAction.
            binding?.layout?.setOnClickListener {
                if (eventType != null) {
                    clickAction.invoke(eventType)
                }
            }
        }
    }
}
