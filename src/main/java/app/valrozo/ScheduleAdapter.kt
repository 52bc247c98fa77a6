/*
 * Lays out a schedule as a header row, one row per section, and a footer row, choosing point or
 * move rows by whether the position is odd or even. getItemViewType returns a layout id as the
 * view type, onCreateViewHolder inflates that same id and picks a holder for it, and
 * onBindViewHolder shifts the adapter position down by one to index sections. Point rows get a
 * zero-padded ordinal and the listener, and move rows get a formatted travel time.
 */
package app.valrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection
import app.databinding.ValroZoSectionBinding
import app.databinding.ValroZoSectionBinding2
import app.util.DistanceFormatter

/**
 * The listener is handed unchanged to each point row's binding.
 */
class ScheduleAdapter(private val sections: List<ValroZoScheduleSection>,
                      private var listener: ValroZoScheduleSectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header and footer holders match neither branch, so they are never bound; for rows 1 to
     * sections.size, position - 1 maps row 1 to sections[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PointViewHolder -> holder.bind(sections[position - 1], position - 1)
            is MoveViewHolder -> holder.bind(sections[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout id itself, so it is inflated directly; any type other than
        // header, point and footer gets a move holder, matching the move layout from
        // getItemViewType.
        return when (viewType) {
            com.sysazo.travel.R.layout.list_item_model_plan_schedule_header -> HeaderViewHolder(inflater.inflate(viewType, parent, false))
            com.sysazo.travel.R.layout.list_item_model_plan_schedule_point -> PointViewHolder(inflater.inflate(viewType, parent, false))
            com.sysazo.travel.R.layout.list_item_model_plan_schedule_footer -> FooterViewHolder(inflater.inflate(viewType, parent, false))
            else -> MoveViewHolder(inflater.inflate(viewType, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // One extra row before the sections holds the header and one after holds the footer, so an
        // empty list still yields two rows.
        return sections.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is tested before odd or even, so the last row is a footer even when its
        // position is odd; with 4 sections the rows are 0 header, 1 point, 2 move, 3 point, 4
        // move, 5 footer.
        return when {
            position == 0 -> com.sysazo.travel.R.layout.list_item_model_plan_schedule_header
            position == sections.size + 1 -> com.sysazo.travel.R.layout.list_item_model_plan_schedule_footer
            position % 2 == 1 -> com.sysazo.travel.R.layout.list_item_model_plan_schedule_point
            else -> com.sysazo.travel.R.layout.list_item_model_plan_schedule_move
        }
    }

    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)

    private inner class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v)

    private inner class PointViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: ValroZoSectionBinding2? = DataBindingUtil.bind<ViewDataBinding>(v) as? ValroZoSectionBinding2
        fun bind(item: ValroZoScheduleSection, pos: Int) {
            // pos is position - 1 and is even for point rows, so halving it counts only point
            // rows; position 5 gives pos 4, index 2 and title "03".
            val index = if (pos == 0) 0 else pos / 2
            var title = "${index + 1}"
            // Numbers below 10 get a leading zero, so index 0 shows "01" and index 9 shows "10".
            if (index + 1 < 10) {
                title = "0${index + 1}"
            }
            binding?.setIndex(index)
            binding?.setTitle(title)
            binding?.setSection(item)
            binding?.setItem(listener)
            binding?.executePendingBindings()
        }
    }

    private inner class MoveViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * If the view's binding is not a ValroZoSectionBinding, bind does nothing.
         */
        private val binding: ValroZoSectionBinding? = DataBindingUtil.bind<ViewDataBinding>(v) as? ValroZoSectionBinding
        fun bind(item: ValroZoScheduleSection) {
            // The section's moveTime is turned into display text by DistanceFormatter and shown as
            // the title.
            val duration = DistanceFormatter.formatDuration(item.moveTime)
            binding?.setTitle(duration)
            binding?.setScheduleSection(item)
            binding?.setCategoryItem(MoveType)
            binding?.executePendingBindings()
        }
    }
}
