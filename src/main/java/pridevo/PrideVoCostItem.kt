/*
 * A selectable cost chip whose checked flag decides its look: white text on a primary button when
 * checked, or primary text on a framed button otherwise. A tap only invokes the callback.
 */
package pridevo

import android.view.View
import app.databinding.PrideVoCostItemBinding
import com.sysazo.travel.R
import bindableitem.BindableItem

class PrideVoCostItem(
    private val title: String,
    private val checked: Boolean,
    private val onCheckChanged: () -> Unit
) : BindableItem<PrideVoCostItemBinding>() {

    override fun bind(viewBinding: PrideVoCostItemBinding, position: Int) {
        val context = viewBinding.root.context ?: return
        viewBinding.costView.text = title
        viewBinding.costView.setTextColor(
            context.getColor(if (checked) R.color.white else R.color.primary)
        )
        viewBinding.costView.setBackgroundResource(
            if (checked) R.drawable.button_theme_primary else R.drawable.button_theme_primary_frame
        )
        // The chip does not flip its own state; a new item with the changed flag must be supplied.
        viewBinding.root.setOnClickListener { onCheckChanged() }
    }

    override fun createBinding(view: View) = PrideVoCostItemBinding.bind(view)

    override fun getLayoutId() = R.layout.hotel_settings_cost_item

}
