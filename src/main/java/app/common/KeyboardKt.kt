/*
 * Shows the soft keyboard for this field, but only after the field takes focus; if focus is
 * refused, nothing happens.
 */
package app.common

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * キーボードを表示する
 */
fun EditText.showKeyboard() {
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
