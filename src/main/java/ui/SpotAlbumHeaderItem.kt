/*
 * Renders the header of a spot album: spot name, event start date, a count of user images and a
 * thumbnail selector. When the event has no poi, v returns before setting any view. equals and
 * hashCode include the click callback, so two headers with equal data but different lambda
 * instances are not equal.
 */
package ui

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import app.databinding.ThumbnailItemBinding
import il.a_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SpotAlbumHeaderItem(
    private val event: Event,
    private val mode: AlbumDisplayMode,
    private val isThumbnailSelected: Boolean,
    private val onClickListener: () -> Unit
) : a_2<ThumbnailItemBinding>() {
    override fun y(view: View): ThumbnailItemBinding {
        return ThumbnailItemBinding.bind(view)
    }

    override fun v(viewBinding: ThumbnailItemBinding, position: Int) {
        val poi = event.poi ?: return
        viewBinding.spotName.text = poi.spotName

        // A null or empty startTime leaves startDate as it was.
        event.startTime?.let { startTime ->
            if (startTime.isNotEmpty()) {
                // startTime must be ISO offset date-time text, and only its date part is kept;
                // text in another format makes parse throw.
                val date =
                    LocalDate.parse(startTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                viewBinding.startDate.text =
                    date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
            }
        }

        // The count covers only user images; zero, or a null list, hides the badge.
        val imageCount = poi.userImages?.size ?: 0
        viewBinding.imageCount.text = "$imageCount"
        viewBinding.imageCount.visibility = if (imageCount > 0) View.VISIBLE else View.GONE

        viewBinding.defaultThumbnail.visibility =
            if (mode == AlbumDisplayMode.THUMBNAIL) View.VISIBLE else View.GONE

        // thumbnailSelect is set to checked or unchecked in every mode, while defaultThumbnail's
        // visibility follows THUMBNAIL mode.
        viewBinding.thumbnailSelect.isChecked = isThumbnailSelected
        viewBinding.root.setOnClickListener { onClickListener() }
    }

    override fun j(): Int {
        return R.layout.spot_album_header_item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpotAlbumHeaderItem) return false

        if (event != other.event) return false
        if (mode != other.mode) return false
        if (isThumbnailSelected != other.isThumbnailSelected) return false
        if (onClickListener != other.onClickListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + (if (isThumbnailSelected) 1 else 0)
        result = 31 * result + onClickListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpotAlbumHeaderItem(event=$event, mode=$mode, isThumbnailSelected=$isThumbnailSelected, onClickListener=$onClickListener)"
    }


}
