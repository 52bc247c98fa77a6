/*
 * Tints an ImageView with a bound colour; a null colour leaves any existing filter untouched.
 */
package app.ui.binding

import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

@BindingAdapter("transport_type_color")
fun ImageView.setColorFilterIfPresent(@ColorInt color: Int?) {
    if (color != null) {
        setColorFilter(color)
    }
}
