/*
 * Displays one survey question string as a plain text row, with no listeners and no state beyond
 * the text it was built with.
 */
package garvinia

import android.view.View
import app.databinding.TextItemBinding3
import com.sysazo.travel.R
import com.xwray.groupie.viewbinding.BindableItem
import listitem.ListItemContracts

class QuestionItem(
    private val question: String
) : BindableItem<TextItemBinding3>(), ListItemContracts.DiffItemCallback {
    override fun bind(viewBinding: TextItemBinding3, position: Int) {
        viewBinding.text.text = question
    }

    override fun initializeViewBinding(view: View): TextItemBinding3 {
        return TextItemBinding3.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.survey_question_item
    }
}
