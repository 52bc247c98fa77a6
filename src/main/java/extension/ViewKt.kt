/*
 * View helpers for visibility, click listeners, recursive enabling and tinting a TextView's
 * compound drawables.
 */
package extension

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

fun View.setVisible(visible: Boolean) {
    // A hidden view is set to GONE, so it also gives up its layout space instead of leaving a
    // blank gap.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setClickListener(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}

fun View.bindClick(onClick: () -> Unit) = setClickListener(onClick)

/** Enables or disables the view and every view inside it. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    if (this is android.view.ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledState(enabled)
    }
}

fun TextView.tintCompoundDrawables(@ColorRes colorRes: Int) {
    // The colour resource is resolved against the view's own context and then applied as a
    // single-colour state list.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}
