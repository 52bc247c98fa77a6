/*
 * Binds each sort item to a list row and lets a touch on the row's pin start a drag through the
 * ItemTouchHelper supplied by the fragment. onBindViewHolder passes the item and its position to
 * SpotViewHolder.bind, which fills the binding with the spot and a short, locale-formatted date.
 */
package com.sysazo.travel.ui.plan.create.from.collection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import app.databinding.GallaNoBinding3
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class GallaNoAdapter(
        private val items: List<SortGallaNoForPlanViewModel.GallaNoSortListData>,
        private val touchHelper: ItemTouchHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SpotViewHolder)?.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_create_plan_from_collection, parent, false)
        return SpotViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    /**
     * Declared inner so that bind can reach the adapter's touchHelper.
     */
    inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null if the inflated layout's binding is not GallaNoBinding3, which is why every
         * use below is null-safe.
         */
        val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? GallaNoBinding3

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: SortGallaNoForPlanViewModel.GallaNoSortListData, position: Int) {
            // spot receives item.gallaNo, while spotName receives the formatted date text.
            // spotName is null when item.date is null.
            binding?.spot = item.gallaNo
            // 日付部分はフォーマットした文字列を用いる
            binding?.spotName = item.date?.format(
                    DateTimeFormatter
                            .ofLocalizedDate(FormatStyle.SHORT)
                            .withLocale(Locale.getDefault())
            )
            // ACTION_DOWN on the pin starts the drag at once, and returning false leaves the touch
            // event unconsumed.
            binding?.pinImage?.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(this@SpotViewHolder)
                }
                false
            }
            // Stores the position this row was bound at as the root view's tag.
            binding?.root?.tag = position
        }
    }
}
