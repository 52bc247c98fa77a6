/*
 * Shows one row per schedule day so the user can pick a day to add a spot to. Each row gets its
 * schedule, the schedule's date parsed to LocalDate and the shared listener through data binding.
 * A row is checked when the last event with a poi in that schedule carries the same code as the
 * spot being added.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.ScheduleDateItemBinding as ListItemScheduleSelectableAddSpotDayBinding
import java.time.LocalDate

class ScheduleSelectDayAdapter(
    listData: List<Schedule>,
    private val spotData: SpotData,
    private val listener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Schedule> = listData

    /**
     * The cast holds because onCreateViewHolder only ever creates ScheduleViewHolder; a position
     * past the list binds null, which bind ignores.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ScheduleViewHolder).bind(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_schedule_selectable_add_spot_day, parent, false)
        return ScheduleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null when the inflated layout's binding is not of this type, so every binding assignment
         * in bind is then skipped.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemScheduleSelectableAddSpotDayBinding

        fun bind(schedule: Schedule?) {
            schedule ?: return
            binding?.schedule = schedule
            // The date string must be ISO yyyy-MM-dd, or parse throws DateTimeParseException.
            binding?.date = LocalDate.parse(schedule.date)
            binding?.editor = listener

            // スポットを持つ最後のイベントが追加対象のスポットならチェック済みにする
            val event = schedule.events?.lastOrNull { it.poi != null }
            // When no event has a poi, the left side is null, so the row is checked only if
            // spotTypeCode is also null.
            binding?.checked = event?.poi?.code == spotData.spotTypeCode
        }
    }


    interface SelectionListener : ScheduleEditor.Listener

}
