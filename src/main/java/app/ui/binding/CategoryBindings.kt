/*
 * Top-level adapters that map a category key through MoveType.fromKey to a title string and an
 * icon; JvmName fixes the class name Java sees.
 */
@file:JvmName("CategoryBindings")

package app.ui.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType

@BindingAdapter("category_text")
fun TextView.setCategoryText(key: String?) {
    text = context.getString(MoveType.fromKey(key).titleRes)
}

@BindingAdapter("category_icon")
fun TextView.setCategoryIcon(key: String?) {
    // The arguments are left, top, right and bottom, and 0 means no drawable, so the type icon
    // sits on the left and ic_disc_bottom on the right.
    setCompoundDrawablesWithIntrinsicBounds(
        MoveType.fromKey(key).iconRes,
        0,
        R.drawable.ic_disc_bottom,
        0
    )
}
