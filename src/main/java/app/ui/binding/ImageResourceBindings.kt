/*
 * Resolves drawables at runtime by building a resource name from a bound string; for example,
 * "park" becomes park_large or park_small.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sysazo.travel.R

object ImageResourceBindings {
    @JvmStatic
    @BindingAdapter("large_image_by_name")
    fun ImageView.setLargeImageByName(name: String?) {
        // getIdentifier returns 0 when no drawable has that name; a null name falls back to
        // ic_map_more_all.
        setImageResource(
            if (null != name) context.resources.getIdentifier(
                "${name}_large",
                "drawable",
                context.packageName
            ) else R.drawable.ic_map_more_all
        )
    }

    @JvmStatic
    @BindingAdapter("small_drawable_by_name")
    fun TextView.setSmallDrawableByName(name: String?) {
        val imgId = context.resources.getIdentifier(
            "${name}_small",
            "drawable",
            context.packageName
        )
        setCompoundDrawablesRelativeWithIntrinsicBounds(imgId, 0, 0, 0)
    }
}
