/*
 * Lists days from listData as list_item_schedule_selectable_day rows and marks each one against a
 * single selectedDate. onCreateViewHolder builds a DayHolder per row, and onBindViewHolder hands
 * it the date at that position. The holder sets the checked flag, the date and the shared
 * DateInjector on its ReservationDateBinding.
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

class SingleDayAdapter(private val listData: List<LocalDate>, private val selectedDate: LocalDate, private val listener: DateInjector) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderFix = holder as? DayHolder ?: return
        holderFix.bind(listData.getOrNull(position))
    }

    private inner class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A binding that is not a ReservationDateBinding leaves this null, so every setter below
         * is skipped.
         */
        private val binding = DataBindingUtil.a<ViewDataBinding>(itemView) as? ReservationDateBinding

        /**
         * isEqual compares calendar days, so only the row whose date matches selectedDate gets
         * checked false.
         */
        fun bind(date: LocalDate?) {
            // Every day except the currently selected one can be chosen
            binding?.setChecked(!selectedDate.isEqual(date))
            binding?.setDate(date)
            binding?.setPlan(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_schedule_selectable_day, parent, false)
        return DayHolder(view)
    }

    override fun getItemCount() = listData.size
}
