/*
 * Shows the image tied to a question type, reading the drawable from type.resId, as a static row
 * with no listeners.
 */
package garvinia

import android.view.View
import app.databinding.ImageItemBinding2
import app.ui.hilt.QuestionType
import com.sysazo.travel.R
import com.xwray.groupie.viewbinding.BindableItem
import listitem.ListItemContracts

class StepsItem(
    private val type: QuestionType
) : BindableItem<ImageItemBinding2>(), ListItemContracts.DiffItemCallback {
    override fun bind(viewBinding: ImageItemBinding2, position: Int) {
        // Set on every bind so a recycled view shows this item's image.
        viewBinding.imageView.setImageResource(type.resId)
    }

    override fun initializeViewBinding(view: View): ImageItemBinding2 {
        return ImageItemBinding2.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.survey_steps_item
    }
}
