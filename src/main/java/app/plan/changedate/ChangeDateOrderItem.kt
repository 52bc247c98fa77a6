/*
 * One draggable row in the date-reordering list, bound to a single LocalDate. For diffing, the
 * date alone decides both identity and content, so two items with the same date count as
 * identical. Rows of other types fall back to the base checks. Touching the row's icon starts a
 * drag through the fragment's shared ItemTouchHelper.
 */
package app.plan.changedate

import adapter.DiffItem
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import bindable.BindableItem
import bindable.BindableViewHolder
import com.sysazo.travel.R
import app.databinding.ChangeDateOrderBinding3 as ListItemChangeDateOrderBinding
import java.time.LocalDate

class ChangeDateOrderItem(
    private val date: LocalDate,
    private val itemTouchHelper: ItemTouchHelper
) : BindableItem<ListItemChangeDateOrderBinding>() {

    override fun createViewBinding(view: View): ListItemChangeDateOrderBinding =
        ListItemChangeDateOrderBinding.bind(view)

    /**
     * Left empty because binding is done in bindViewHolder, which gets the ViewHolder that
     * startDrag needs.
     */
    override fun bindViewBinding(viewBinding: ListItemChangeDateOrderBinding, position: Int) = Unit

    override fun getLayoutRes(): Int = R.layout.list_item_change_date_order

    override fun isItemSame(other: DiffItem<*>): Boolean {
        return if (other !is ChangeDateOrderItem) {
            super.isItemSame(other)
        } else date == other.date
    }

    override fun isContentSame(other: DiffItem<*>): Boolean {
        return if (other !is ChangeDateOrderItem) {
            super.isContentSame(other)
        } else date == other.date
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewHolder(
        viewHolder: BindableViewHolder<ListItemChangeDateOrderBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindViewHolder(viewHolder, position, payloads)
        val binding = viewHolder.binding

        binding.date = date

        // 並び替え用のリスナを設定
        binding.imageIcon?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(viewHolder)
            }
            false
        }
    }

}
