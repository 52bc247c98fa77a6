/*
 * Binding adapters that switch favourite icons and tints on a single Boolean: a spot-detail icon
 * and tint, a list icon and tint, and a floating action button icon. The tints use SRC_IN, so only
 * the icon's opaque pixels take the chosen colour.
 */
package app.ui.binding

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sysazo.travel.R

object FavoriteBindings {
    @JvmStatic
    @BindingAdapter("favorite_tint_state")
    fun ImageView.setFavoriteTint(isFavorite: Boolean) {
        // A favourite uses R.color.favorite and anything else uses shirayuki; the list variant
        // below uses usuzumi instead.
        val color = if (isFavorite) R.color.favorite else R.color.shirayuki
        setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    @BindingAdapter("favorite_icon_state")
    fun ImageView.setFavoriteIcon(isFavorite: Boolean) {
        setImageResource(
            if (isFavorite) R.drawable.ic_favorite_fill_off_for_spot_detail
            else R.drawable.ic_favorite_off_for_spot_detail
        )
    }

    @JvmStatic
    @BindingAdapter("fab_favorite_icon_state")
    fun FloatingActionButton.setFavoriteFabIcon(isFavorite: Boolean) {
        val resId = if (isFavorite)
            R.drawable.ic_favorite_fill_off_for_spot_detail
        else
            R.drawable.ic_favorite_off_for_spot_detail
        // Hiding before the image change and showing after makes the button animate out and back
        // in with the new icon, rather than swapping it instantly.
        hide()
        setImageResource(resId)
        show()
    }

    @JvmStatic
    @BindingAdapter("favorite_list_icon_state")
    fun ImageView.setFavoriteListIcon(isFavorite: Boolean) {
        setImageResource(
            if (isFavorite) R.drawable.ic_favorite_on_for_spot_list
            else R.drawable.ic_favorite_off_for_spot_list
        )
    }

    @JvmStatic
    @BindingAdapter("favorite_tint_state2")
    fun ImageView.setFavoriteTintList(isFavorite: Boolean) {
        val color = if (isFavorite) R.color.favorite else R.color.usuzumi
        setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }
}
