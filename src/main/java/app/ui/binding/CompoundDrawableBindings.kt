/*
 * Binding adapter that loads a drawable at its intrinsic size into the TextView's top compound
 * slot and keeps the other three; a null id or a failed load changes nothing.
 */
package app.ui.binding

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("start_img_id")
fun TextView.setStartDrawable(@DrawableRes resId: Int?) {
    resId?.let {
        ContextCompat.getDrawable(context, it)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val drawables = compoundDrawablesRelative
            setCompoundDrawables(drawables[0], this, drawables[2], drawables[3])
        }
    }
}
