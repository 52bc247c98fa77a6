/*
 * Data-binding adapters for TextViews that show converted text, set alpha, resize or tint compound
 * drawables, and toggle line limits on click. The text adapters hide the view on null or empty
 * input and show it otherwise. The drawable adapters work on whatever compound drawables the view
 * already holds, so those must be set first.
 */
package app.ui.binding

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import app.util.DistanceFormatter
import com.sysazo.travel.R

object TextBindings {

    @BindingAdapter("text_newline")
    @JvmStatic
    fun TextView.bindNewlineText(text: String?) {
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Every full-width backslash, not the ASCII one, becomes a newline.
        this.text = text.replace("＼", "\n")
        visibility = View.VISIBLE
    }

    @BindingAdapter("res_id")
    @JvmStatic
    fun TextView.bindResourceText(resId: Int?) {
        if (resId == null) {
            visibility = View.GONE
            return
        }
        // The int is passed to DistanceFormatter.formatDistance rather than being resolved as a
        // string resource.
        text = DistanceFormatter.formatDistance(resId)
        visibility = View.VISIBLE
    }

    @BindingAdapter("alpha_to_disable")
    @JvmStatic
    fun TextView.bindAlphaByEnabled(enabled: Boolean) {
        // Both alpha levels are read as float dimen resources.
        alpha = ResourcesCompat.getFloat(resources, if (enabled) R.dimen.alpha_default else R.dimen.alpha_disabled)
    }

    @BindingAdapter("html_uri")
    @JvmStatic
    fun TextView.bindUriDecodedHtml(uri: String?) {
        if (uri.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Percent escapes are decoded first, so %3Cb%3E becomes <b> before HTML parsing.
        val decoded: String = Uri.decode(uri)
        text = HtmlCompat.fromHtml(decoded, HtmlCompat.FROM_HTML_MODE_COMPACT)
        visibility = View.VISIBLE
    }

    @BindingAdapter("html_text")
    @JvmStatic
    fun TextView.bindHtmlText(htmlText: String?) {
        if (htmlText.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        visibility = View.VISIBLE
    }

    @BindingAdapter("drawable_width", "drawable_height")
    @JvmStatic
    fun TextView.scaleCompoundDrawables(width: Float, height: Float) {
        val newDrawables: MutableList<Drawable?> = mutableListOf()
        // Float sizes are truncated, so 24.9 gives 24 px. The drawables come in relative order and
        // are passed back in the same array positions; null slots stay null.
        compoundDrawablesRelative.forEach { it?.setBounds(0, 0, width.toInt(), height.toInt()); newDrawables.add(it) }
        setCompoundDrawables(newDrawables[0], newDrawables[1], newDrawables[2], newDrawables[3])
    }

    @BindingAdapter("click_maxLines_toggle_maxLines", "click_maxLines_toggle_minLines")
    @JvmStatic
    fun TextView.scalingNotesLayout(maxLines: Int, minLines: Int) {
        setOnClickListener {
            // Clicks alternate between the two limits. With 10 and 3, a view at 10 lines drops to
            // 3, and any other value, including the starting one, jumps to 10.
            setMaxLines(if (getMaxLines() == maxLines) minLines else maxLines)
        }
    }

    @BindingAdapter("compound_drawable_tint")
    @JvmStatic
    fun TextView.tintCompoundDrawables(colorRes: Int) {
        if (compoundDrawables.isEmpty()) return

        val length: Int = compoundDrawables.size
        for (index in 0 until length) {
            compoundDrawables[index]?.let { drawable ->
                val wrapDrawable: Drawable = DrawableCompat.wrap(drawable)
                // colorRes must be a colour resource id. SRC_IN keeps each drawable's shape and
                // alpha but replaces its colours with the tint.
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, colorRes))
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN)
                compoundDrawables[index] = wrapDrawable
            }
        }
        // This re-sets all four drawables with intrinsic bounds, so sizes applied earlier by
        // scaleCompoundDrawables are lost.
        setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
        )
    }
}
