package app.ui.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util.GlideRequestHelper
import com.sysazo.travel.R

object ImageLoadBindings {
    @JvmStatic
    @BindingAdapter("load_image")
    fun ImageView.loadImage(imagePath: String?) {
        val path = imagePath?.replace("http://", "https://")
        GlideRequestHelper.getGlideRequests(this)
            .load(path)
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)
            .centerCrop()
            .into(this)
    }

    /**
     * Same URL handling as loadImage, but the result is cropped to a circle.
     */
    @JvmStatic
    @BindingAdapter("load_circle_image")
    fun ImageView.loadCircleImage(imagePath: String?) {
        val path = imagePath?.replace("http://", "https://")
        GlideRequestHelper.getGlideRequests(this)
            .load(path)
            .placeholder(R.drawable.circle_hai)
            .error(R.drawable.circle_hai)
            .circleCrop()
            .into(this)
    }

    @JvmStatic
    @BindingAdapter("load_image_default")
    fun ImageView.loadImageDefault(imagePath: String?) {
        val path = imagePath?.replace("http://", "https://")
        GlideRequestHelper.getGlideRequests(this)
            .load(path)
            .placeholder(R.color.blank_image_color)
            .error(R.color.blank_image_color)
            .fitCenter()
            .into(this)
    }

    /**
     * Shares "load_image" with loadImage. Data binding picks this adapter when error_drawable is
     * also set. The one drawable serves as both placeholder and error image.
     */
    @JvmStatic
    @BindingAdapter("load_image", "error_drawable")
    fun ImageView.loadImageWithDrawable(imagePath: String?, drawable: Drawable?) {
        val path = imagePath?.replace("http://", "https://")
        GlideRequestHelper.getGlideRequests(this)
            .load(path)
            .placeholder(drawable)
            .error(drawable)
            .centerCrop()
            .into(this)
    }
}
