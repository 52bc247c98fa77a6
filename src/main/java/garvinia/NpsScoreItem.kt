/*
 * Shows eleven radio buttons in a nested list as a 0 to 10 score picker and tells the listener
 * which score was picked. The inner button items share selectedButton with the outer item, which
 * is how only one button stays checked even though the buttons do not sit in a RadioGroup.
 */
package garvinia

import android.view.View
import android.widget.RadioButton
import app.databinding.ImageRecyclerBinding
import app.databinding.RadioButtonItemBinding
import app.ui.hilt.SurveyListener
import com.sysazo.travel.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import listitem.ListItemContracts

class NpsScoreItem(
    private val listener: SurveyListener
) : BindableItem<ImageRecyclerBinding>(), ListItemContracts.DiffItemCallback {
    /**
     * The view last checked; null until the first tap.
     */
    private var selectedButton: RadioButton? = null

    override fun bind(viewBinding: ImageRecyclerBinding, position: Int) {
        val listView = viewBinding.recyclerView
        // A new adapter on each bind rebuilds all the buttons.
        val listAdapter = GroupAdapter<GroupieViewHolder>()
        // (0..10).count() is 11, so the buttons are labelled 0 to 10 by their position.
        repeat ((0..10).count()) {
            listAdapter.add(NpsScoreButtonItem())
        }
        listView.adapter = listAdapter
    }

    override fun initializeViewBinding(view: View): ImageRecyclerBinding {
        return ImageRecyclerBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.survey_answer_nps_score_item
    }

    private inner class NpsScoreButtonItem : BindableItem<RadioButtonItemBinding>() {
        override fun bind(viewBinding: RadioButtonItemBinding, position: Int) {
            val radioButton = viewBinding.radioButton
            // The adapter position doubles as the score, so the buttons must keep the order in
            // which they were added.
            viewBinding.radioButton.text = position.toString()

            viewBinding.radioButton.setOnClickListener {
                // A tap on the button already checked does nothing and sends nothing.
                if (selectedButton != radioButton) {
                    selectedButton?.isChecked = false
                    radioButton.isChecked = true
                    selectedButton = radioButton

                    // The score, e.g. 7 for the eighth button, goes to onSurveyPageChanged.
                    listener.onSurveyPageChanged(position)
                }
            }
        }

        override fun initializeViewBinding(view: View): RadioButtonItemBinding {
            return RadioButtonItemBinding.bind(view)
        }

        override fun getLayout(): Int {
            return R.layout.survey_answer_nps_score_button_item
        }
    }

    companion object
}
