/*
 * Hides the soft keyboard through the fragment's view, or else the activity's focused view; with
 * neither, it does nothing.
 */
package app.common

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * キーボードを閉じる
 */
fun Fragment.hideKeyboard() {
    val view = view ?: activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
