/*
 * Presents a survey question as a RadioGroup of answers, optionally followed by an "others" button
 * with a free-text field, and reports the one selected answer as a string. Buttons are rebuilt on
 * each bind and report through their check listener; the field checks the "others" button on focus
 * and reports each edit. The "others" answer is sent as the label, "：" and the typed text, kept in
 * othersText so a later check still carries it.
 */
package garvinia

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.RadioGroupFormBinding
import app.ui.hilt.QuestionType
import app.ui.hilt.SurveyListener
import com.sysazo.travel.R
import com.xwray.groupie.viewbinding.BindableItem

class SingleChoiceItem(
    private val type: QuestionType,
    private val answers: List<String>,
    private val allowOthers: Boolean,
    private val listener: SurveyListener,
) : BindableItem<RadioGroupFormBinding>() {
    private var othersText: String? = null
    private lateinit var editText: EditText

    override fun bind(viewBinding: RadioGroupFormBinding, position: Int) {
        val radioGroup = viewBinding.group
        // Clearing first stops a recycled group from keeping buttons from an earlier bind; the new
        // buttons all start unchecked.
        radioGroup.removeAllViews()
        answers.forEach { answer ->
            radioGroup.addView(createRadioButton(radioGroup.context, answer, false))
        }
        // The watcher from an earlier bind is kept in the tag and removed first, so a recycled
        // field reports each edit once.
        val editText = viewBinding.text
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.tag = null
        if (allowOthers) {
            val othersTitle = radioGroup.context.getString(R.string.survey_answer_others)
            val othersRadioButton = createRadioButton(radioGroup.context, othersTitle, true)
            radioGroup.addView(othersRadioButton)

            editText.isVisible = true
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Checking it fires its listener, which reports the label with the current
                    // othersText, and the RadioGroup unchecks any other button.
                    othersRadioButton.isChecked = true
                }
            }
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    othersText = s.toString()

                    // Each edit reports even while another button is checked; e.g. typing "x"
                    // sends label + "：x".
                    listener.onSurveyOptionSelected(type, othersTitle + "：" + othersText.orEmpty())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            editText.addTextChangedListener(textWatcher)
            editText.tag = textWatcher

        } else {
            editText.isGone = true
        }

        this.editText = editText
    }

    override fun initializeViewBinding(view: View): RadioGroupFormBinding {
        return RadioGroupFormBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.survey_answer_single_choice_item
    }

    /**
     * The third argument only marks the "others" button; it is not the checked state.
     */
    private fun createRadioButton(context: Context, text: String, appendOthers: Boolean) = RadioButton(context).apply {
        this.text = text

        this.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (appendOthers) {
                    listener.onSurveyOptionSelected(type, text + "：" + othersText.orEmpty())
                } else {
                    listener.onSurveyOptionSelected(type, text)

                }
            }
        }

        // Left padding uses the normal margin, top and bottom the littlenormal one, right none.
        setPadding(resources.getDimensionPixelSize(R.dimen.body_margin_normal), resources.getDimensionPixelSize(R.dimen.body_margin_littlenormal), 0, resources.getDimensionPixelSize(R.dimen.body_margin_littlenormal))
    }
}
