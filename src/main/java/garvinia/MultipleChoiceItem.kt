/*
 * Presents a survey question as a nested list of checkboxes, one per answer plus an optional
 * "others" entry with a free-text field, and reports the chosen answers as strings on each change.
 * The outer item and its inner checkbox items share selectedIndices, where an answer's list
 * position is its index and answers.size stands for "others". Checkbox toggles, focus on the text
 * field and typing all update that state and then call onSurveyOptionsChosen with selectedAnswers.
 * bind must run before any checkbox is toggled, since toggles clear focus on the editText it
 * stores.
 */
package garvinia

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.CheckBoxBinding
import app.databinding.SearchListBinding
import app.ui.hilt.QuestionType
import app.ui.hilt.SurveyListener
import com.sysazo.travel.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class MultipleChoiceItem(
    private val type: QuestionType,
    private val answers: List<String>,
    private val allowOthers: Boolean,
    private val listener: SurveyListener,
) : BindableItem<SearchListBinding>() {
    private var otherText: String? = null
    /**
     * Holds indices in the order they were chosen, without duplicates; selectedAnswers keeps that
     * order.
     */
    private val selectedIndices: MutableList<Int> = mutableListOf()
    private lateinit var editText: EditText

    override fun bind(viewBinding: SearchListBinding, position: Int) {
        val listView = viewBinding.recyclerView
        val listAdapter = GroupAdapter<GroupieViewHolder>()
        // A fresh adapter on each bind starts the checkboxes from selectedIndices, with "others"
        // checked only if answers.size is in it.
        listAdapter.addAll(buildItems(viewBinding.root.context, selectedIndices.contains(answers.size)))
        listView.adapter = listAdapter

        // A recycled field may still carry the watcher from an earlier bind in its tag; it is
        // removed before a new one is added so each edit reports only once.
        val editText = viewBinding.editText
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.tag = null
        if (allowOthers) {
            editText.isVisible = true
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val listAdapter = (viewBinding.recyclerView.adapter as GroupAdapter<*>)
                    // Focusing the field checks "others" through a diffing update, while the other
                    // checks still come from selectedIndices.
                    listAdapter.update(buildItems(viewBinding.root.context, true))

                    if (!selectedIndices.contains(answers.size)) {
                        selectedIndices.add(answers.size)
                    }

                    // Example: answers ["A","B"] with A chosen and then the field focused gives
                    // selectedIndices [0,2] and reports ["A", label + "：" + text], where text is
                    // empty while otherText is still null.
                    listener.onSurveyOptionsChosen(type, selectedAnswers(editText.context))
                }
            }

            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Typing only changes the stored text; it shows up in the report only while
                    // answers.size is selected.
                    otherText = s.toString()

                    listener.onSurveyOptionsChosen(type, selectedAnswers(editText.context))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            editText.addTextChangedListener(textWatcher)
            editText.tag = textWatcher

        } else {
            editText.isGone = true
        }

        // Stored so the inner checkboxes can clear its focus.
        this.editText = editText
    }

    override fun initializeViewBinding(view: View): SearchListBinding {
        return SearchListBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.survey_answer_multiple_choice_item
    }

    private inner class CheckboxChoiceItem(
        private val title: String,
        private val initiallyChecked: Boolean,
    ) : BindableItem<CheckBoxBinding>() {

        /**
         * Tracks the live check state so the diff comparisons below see the user's toggles.
         */
        private var checked = initiallyChecked

        override fun bind(viewBinding: CheckBoxBinding, position: Int) {
            val checkBox = viewBinding.checkBox
            viewBinding.checkBox.text = title
            // Detached before isChecked is set, so restoring the state of a rebound row does not
            // fire the old listener and alter selectedIndices.
            viewBinding.checkBox.setOnCheckedChangeListener(null)
            viewBinding.checkBox.isChecked = initiallyChecked
            checked = initiallyChecked

            viewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                checked = isChecked

                // position is the row in the nested adapter, which buildItems lays out so it
                // equals the answer index, with answers.size for "others".
                if (isChecked) {
                    if (!selectedIndices.contains(position)) {
                        selectedIndices.add(position)
                    }
                } else {
                    // On a MutableList<Int> this removes the value position, not the entry at that
                    // slot.
                    selectedIndices.remove(position)
                }

                listener.onSurveyOptionsChosen(type, selectedAnswers(checkBox.context))

                // Dropping focus here means the next tap on the field fires its focus handler
                // again.
                editText.clearFocus()
            }

        }

        override fun initializeViewBinding(view: View): CheckBoxBinding {
            return CheckBoxBinding.bind(view)
        }

        override fun getLayout(): Int {
            return R.layout.survey_answer_checkbox_item
        }

        override fun hasSameContentAs(other: Item<*>): Boolean {
            return if (other is CheckboxChoiceItem) {
                other.title == title && other.checked == checked
            } else {
                super.hasSameContentAs(other)
            }
        }

        override fun isSameAs(other: Item<*>): Boolean {
            return if (other is CheckboxChoiceItem) {
                // Because checked is part of identity, a row whose check state differs is treated
                // as a different item, not as changed content.
                other.title == title && other.checked == checked
            } else {
                super.isSameAs(other)
            }
        }
    }

    private fun buildItems(context: Context, checkOthers: Boolean): List<BindableItem<*>> {
        val items = mutableListOf<BindableItem<*>>()

        answers.forEachIndexed { index, title ->
            items.add(CheckboxChoiceItem(title, selectedIndices.contains(index)))
        }

        if (allowOthers) {
            val title = context.getString(R.string.survey_answer_others)
            items.add(CheckboxChoiceItem(title, checkOthers))
        }

        return items
    }

    /**
     * Maps each selected index to its answer text, or answers.size to the "others" label, "：" and
     * the typed text; e.g. [1] with answers ["A","B"] gives ["B"].
     */
    private fun selectedAnswers(context: Context) =
            selectedIndices.map { if (it < answers.size) answers[it] else context.getString(R.string.survey_answer_others) + "：" + otherText.orEmpty() }
}
