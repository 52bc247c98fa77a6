/*
 * Groupie row holding a titled text field for the plan creation screen. Each bind detaches the
 * previous watcher and writes the value and hint. It then attaches a new watcher that reports
 * every edit through onTextChanged and keeps the clear button's visibility in step with the text.
 */
package ui.plan.items

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.common.showKeyboard
import com.sysazo.travel.R
import com.sysazo.travel.databinding.CreatePlanEditTextItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * プラン作成画面の文字列入力項目。
 */
class PlanEditTextItem(
    private val title: String,
    private val value: String?,
    private val hint: String?,
    private val onTextChanged: (String?) -> Unit
) : BindableItem<CreatePlanEditTextItemBinding>() {

    override fun getLayout(): Int = R.layout.create_plan_edit_text_item

    override fun initializeViewBinding(view: View): CreatePlanEditTextItemBinding {
        return CreatePlanEditTextItemBinding.bind(view)
    }

    override fun bind(viewBinding: CreatePlanEditTextItemBinding, position: Int) {
        viewBinding.titleText.text = title

        // Recycled views keep the watcher of their last row in the EditText's tag. Removing it
        // first stops setText below from reporting this value to another row's callback and keeps
        // watchers from piling up.
        viewBinding.editText.let {
            (it.tag as? TextWatcher)?.let { old -> it.removeTextChangedListener(old) }
            it.setText(value)
            it.hint = hint
            // Added after setText, so the bound value itself is not sent back through
            // onTextChanged.
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    onTextChanged(s.toString())
                    viewBinding.clearButton.visibility =
                        if (viewBinding.editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }.also { watcher -> it.tag = watcher })
        }

        viewBinding.root.let {
            it.setOnClickListener {
                viewBinding.editText.requestFocus()
                viewBinding.editText.showKeyboard()
            }
        }

        viewBinding.clearButton.let {
            // Initial visibility comes from value, because the watcher only runs on later edits.
            it.visibility =
                if (value.isNullOrEmpty()) View.GONE else View.VISIBLE

            it.setOnClickListener {
                // This edit passes through the watcher, so onTextChanged receives an empty string
                // and the button is hidden.
                viewBinding.editText.setText("")
            }
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is PlanEditTextItem) {
            return other.title == title && other.value == value
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is PlanEditTextItem) {
            other.title == title
        } else {
            super.isSameAs(other)
        }
    }

}
