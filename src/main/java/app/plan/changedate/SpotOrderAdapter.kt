/*
 * Binds a fixed list of events to rows that the user can drag to reorder. An ItemTouchHelper is
 * handed in after construction through setHelper, and pressing a row's right icon starts its drag.
 * Each row receives the event, the first image URL of its poi as a label, and its position as the
 * root view's tag.
 */
package app.plan.changedate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventItemBinding2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event

class SpotOrderAdapter(
    private val eventList: List<Event>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setHelper is called; until then touches on the icon start no drag.
     */
    private var helper: ItemTouchHelper? = null

    fun setHelper(helper: ItemTouchHelper) {
        this.helper = helper
    }

    inner class SpotOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? EventItemBinding2

        @SuppressLint("ClickableViewAccessibility")
        fun bind(event: Event?, position: Int){
            binding?.let {
                // This return leaves bind itself, so a null event keeps the recycled row's
                // previous listener, label and tag.
                if (event == null) return
                it.event = event
            }

            // The drag starts on ACTION_DOWN; returning false leaves the touch unconsumed.
            binding?.rightIcon?.setOnTouchListener{ _, motionEvent ->

                when(motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        helper?.startDrag(this@SpotOrderViewHolder)
                    }
                }
                false
            }

            val labelUrl = event?.poi?.images?.firstOrNull()?.url
            binding?.label = labelUrl
            // Holds the position at bind time and is not updated when a drag moves the row without
            // rebinding.
            binding?.root?.tag = position
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpotOrderAdapter.SpotOrderViewHolder) {
            // getOrNull yields null for a position outside eventList instead of throwing.
            holder.bind(
                eventList.getOrNull(position),
                position
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_change_spot_order,parent,false)
        return SpotOrderViewHolder(view)

    }

    override fun getItemCount(): Int {
        return eventList.size
    }
}
