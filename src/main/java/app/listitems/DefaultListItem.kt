/*
 * Binds a generic row with a title, an optional subtitle and caption, and optional start and end
 * icons. An enabled flag dims the text, and an optional action runs on click. Optional parts are
 * hidden when their value is null or empty, so the same layout can show any mix of them. The first
 * comparison override checks title, subtitle, caption and enabled, while the second checks only
 * title and subtitle. Icons and the click action take part in neither comparison.
 */
package app.listitems

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.ListItemBinding
import app.ui.binding.TextBindings
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class DefaultListItem(
    private val title: String,
    private val subtitle: String? = null,
    private val caption: String? = null,
    @DrawableRes private val startIconRes: Int? = null,
    @DrawableRes private val endIconRes: Int? = null,
    private val enabled: Boolean = true,
    private val onClick: (() -> Unit)? = null,
) : a_2<ListItemBinding>() {

    override fun j(): Int = R.layout.list_item_default

    override fun y(view: View): ListItemBinding = ListItemBinding.bind(view)

    override fun v(viewBinding: ListItemBinding, position: Int) {
        // Title
        viewBinding.titleText.setText(title)
        with(TextBindings) { viewBinding.titleText.bindAlphaByEnabled(enabled) }

        // Subtitle
        viewBinding.subTitle.setText(subtitle)
        with(TextBindings) { viewBinding.subTitle.bindAlphaByEnabled(enabled) }
        // An empty subtitle is hidden the same way as a null one.
        viewBinding.subTitle.isVisible = subtitle.isNullOrEmpty().not()

        // Caption
        viewBinding.title.setText(caption)
        with(TextBindings) { viewBinding.title.bindAlphaByEnabled(enabled) }
        viewBinding.title.isVisible = caption.isNullOrEmpty().not()

        // start icon
        val leftIcon = viewBinding.leftIcon
        // The drawable is set only when a resource is given; with none, the image is left as it
        // was but the view is hidden below.
        startIconRes?.let {
            leftIcon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, it))
        }
        leftIcon.isVisible = startIconRes != null

        // end icon
        val rightIcon = viewBinding.rightIcon
        endIconRes?.let {
            rightIcon.setImageDrawable(ContextCompat.getDrawable(viewBinding.root.context, it))
        }
        rightIcon.isVisible = endIconRes != null

        // on item click
        viewBinding.root.apply {
            // A row with no click action is disabled even when enabled is true, and when onClick
            // is null no listener is set here.
            isEnabled = enabled && onClick != null
            onClick?.let { click ->
                setOnClickListener {
                    click()
                }
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is DefaultListItem) {
            other.title == title
                    && other.subtitle == subtitle
                    && other.caption == caption
                    && other.enabled == enabled
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is DefaultListItem) {
            other.title == title
                    && other.subtitle == subtitle
        } else {
            super.q(other)
        }
    }
}
