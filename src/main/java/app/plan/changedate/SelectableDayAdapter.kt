/*
 * Lists days as list_item_schedule_selectable_day rows, each day paired with a flag that is shown
 * as the row's checked state. onCreateViewHolder inflates a row into a SelectableDayHolder.
 * onBindViewHolder then hands that holder the pair at its position, and every row gets the same
 * DateInjector.
 */
package app.plan.changedate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReservationDateBinding
import com.sysazo.travel.R
import java.time.LocalDate

class SelectableDayAdapter(private val listData: List<Pair<LocalDate, Boolean>>, private val listener: DateInjector) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        val holderFix = holder as? SelectableDayHolder ?: return
        holderFix.bind(listData.getOrNull(position))
    }


    private inner class SelectableDayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * If the view's binding is not a ReservationDateBinding, this is null and bind sets
         * nothing.
         */
        private val binding = DataBindingUtil.a<ViewDataBinding>(itemView) as? ReservationDateBinding

        fun bind(date: Pair<LocalDate, Boolean>?) {
            // getOrNull yields null past the end of listData, and such a row keeps whatever it
            // showed before.
            date ?: return

            binding?.setDate(date.first)
            binding?.setChecked(date.second)
            binding?.setPlan(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_schedule_selectable_day, parent, false)
        return SelectableDayHolder(view)
    }

    override fun getItemCount() = listData.size
}
