package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The click adapters of [ViewBindingAdapter] as extensions for code that binds views by hand. */
fun View.setOnClick(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.onClick(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.setClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)

fun View.bindOnClick(listener: View.OnClickListener?) = setOnClickListener(listener)

/** VISIBLE when true, GONE when false. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** True while the view is VISIBLE; setting it shows the view or makes it GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("assignVisible")
    set(value) = setVisible(value)

/** Enables the view and dims it while disabled. */
fun View.applyEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.4f
}

/** Enables or disables the view and every view below it. */
fun View.setEnabledRecursive(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setEnabledRecursive(enabled)
        }
    }
}

/** Gives every compound drawable the same size, whatever its intrinsic size. */
fun TextView.setCompoundDrawablesSize(width: Float, height: Float) {
    val drawables = compoundDrawablesRelative
    drawables.forEach { it?.setBounds(0, 0, width.toInt(), height.toInt()) }
    setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
}
