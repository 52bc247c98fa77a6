/*
 * Shows a free-text answer field for a survey question and reports each edit to the listener. A
 * touch listener lets the field handle its own gestures inside a scrolling parent, and the watcher
 * routes the text by question type.
 */
package garvinia

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import app.databinding.SingleEditTextBinding
import app.ui.hilt.QuestionType
import app.ui.hilt.SurveyListener
import com.sysazo.travel.R
import com.xwray.groupie.viewbinding.BindableItem

class WriteInColumnItem(
    private val type: QuestionType,
    private val listener: SurveyListener
) : BindableItem<SingleEditTextBinding>() {
    @SuppressLint("ClickableViewAccessibility")
    override fun bind(viewBinding: SingleEditTextBinding, position: Int) {
        val editText = viewBinding.editText
        // While a finger is down the parent is told not to intercept touches, so drags go to the
        // field rather than scrolling the list.
        editText.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)

            // Masking drops the pointer index bits so the action compares cleanly against
            // ACTION_UP.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }

            // Returning false leaves focus, cursor and scrolling to the field's default handling.
            return@setOnTouchListener false
        }

        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // The earlier watcher, kept in the tag, is removed above so a recycled field reports each
        // edit once.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NPS questions send the text to onSurveyError, all other types to
                // onSurveyTextChanged.
                if (type == QuestionType.NPS) {
                    listener.onSurveyError(s.toString())
                } else {
                    listener.onSurveyTextChanged(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(textWatcher)
        editText.tag = textWatcher
    }

    override fun initializeViewBinding(view: View): SingleEditTextBinding {
        return SingleEditTextBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.survey_answer_write_in_column_item
    }

}
