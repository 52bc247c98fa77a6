/*
 * Turns the MenuItem2 enum into RecyclerView rows, one row per constant in declaration order. Each
 * row's click calls clickAction with true for EMAIL and false otherwise. Rows are bound through
 * data binding. The label goes into secondaryText, and an optional sub-text is written to
 * primaryText, which is then made visible.
 */
package app.reservation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import app.databinding.MenuItemBinding as ListItemAddReservationMenuBinding
class MenuAdapter(private val clickAction: (Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is null if the row view is not a ListItemAddReservationMenuBinding. Every use below
         * is null-guarded, so such a row shows no text and ignores taps.
         */
        private val binding: ListItemAddReservationMenuBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemAddReservationMenuBinding

        fun bindMenuItem(menuItem: MenuItem2) {
            val context = binding?.root?.context
            binding?.rootLayout?.setOnClickListener {
                clickAction(menuItem == MenuItem2.EMAIL)
            }
            binding?.secondaryText?.setText(context?.getString(menuItem.labelRes))
            with(menuItem) {
                // Only EMAIL has a sub-text; for MANUAL, primaryText is left untouched.
                subTextRes?.let {
                    with(binding?.primaryText) {
                        this?.setText(context?.getString(it))
                        this?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    enum class MenuItem2(@StringRes val labelRes: Int, @StringRes val subTextRes: Int? = null) {
        EMAIL(
            R.string.add_reservation_menu_from_email,
            R.string.add_reservation_menu_from_email_sub_text
        ),
        MANUAL(R.string.add_reservation_menu_manual)
    }

    /**
     * The position indexes straight into values(): for example, position 0 binds EMAIL and
     * position 1 binds MANUAL.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MenuItemViewHolder)?.bindMenuItem(MenuItem2.values()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_add_reservation_menu, parent, false)
        return MenuItemViewHolder(view)
    }

    /**
     * Two rows, one for each enum constant.
     */
    override fun getItemCount() = MenuItem2.values().size
}
