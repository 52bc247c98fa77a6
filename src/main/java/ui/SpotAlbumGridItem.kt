/*
 * Renders one photo tile of a spot album grid whose controls depend on the display mode: a
 * thumbnail selector in THUMBNAIL mode, a delete checkbox in DELETE mode, and neither otherwise.
 * Taps report the current mode to the owner, which decides what the tap means. equals covers every
 * displayed field, while q compares only the url. A tile whose selection or mode changed therefore
 * matches under q but not under equals.
 */
package ui

import android.view.View
import com.sysazo.travel.R
import app.databinding.ItemPhotoSelectBinding
import hl.i_2
import il.a_2
import p3.g_2
import app.util.GlideRequestHelper

class SpotAlbumGridItem(
    private val url: String,
    private val mode: AlbumDisplayMode,
    private val isThumbnailSelected: Boolean,
    private val isChecked: Boolean,
    private val onClickListener: (AlbumDisplayMode) -> Unit,
) : a_2<ItemPhotoSelectBinding>() {
    override fun y(view: View): ItemPhotoSelectBinding {
        return ItemPhotoSelectBinding.bind(view)
    }

    override fun v(viewBinding: ItemPhotoSelectBinding, position: Int) {
        val context = viewBinding.root.context

        viewBinding.thumbnailSelect.visibility =
            if (mode == AlbumDisplayMode.THUMBNAIL) View.VISIBLE else View.GONE
        // Checked states are applied whether or not their control is visible.
        viewBinding.thumbnailSelect.isChecked = isThumbnailSelected

        viewBinding.deleteCheckBox.visibility =
            if (mode == AlbumDisplayMode.DELETE) View.VISIBLE else View.GONE
        viewBinding.deleteCheckBox.isChecked = isChecked

        GlideRequestHelper
            .getGlideRequests(context)
            .E(g_2(url))
            .R0()
            .Z(R.color.blank_image_color)
            .l(R.color.blank_image_color)
            .A0(viewBinding.photo)

        // The listener captures this item's fixed mode, so a mode change needs a new item.
        viewBinding.root.setOnClickListener {
            onClickListener(mode)
        }
    }

    /**
     * onClickListener is left out, so items that differ only in their callback are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SpotAlbumGridItem) {
            return url == other.url &&
                mode == other.mode &&
                isThumbnailSelected == other.isThumbnailSelected &&
                isChecked == other.isChecked
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + mode.hashCode()
        // Booleans fold in as 1 or 0, matching the fields that equals compares.
        result = 31 * result + (if (isThumbnailSelected) 1 else 0)
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

    override fun j(): Int {
        return R.layout.spot_album_grid_item
    }

    override fun q(other: i_2<*>): Boolean {
        return when (other) {
            is SpotAlbumGridItem -> {
                url == other.url
            }

            else -> super.q(other)
        }
    }

    override fun toString(): String {
        return "SpotAlbumGridItem(url=$url, mode=$mode, isThumbnailSelected=$isThumbnailSelected, isChecked=$isChecked, onClickListener=$onClickListener)"
    }


}
