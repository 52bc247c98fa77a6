/*
 * Shows one season banner as an image, and a tap on it reports that banner to the listener.
 * Identity and content are both equality of the banner, so a changed banner is diffed as a new
 * row.
 */
package app.area.top

import android.view.View
import app.databinding.ImageOnlyBinding
import app.ui.binding.ImageLoadBindings
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.SeasonBanner
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.areatop.AreaTopListener

class AreaTopSeasonBannerItem(
    private val seasonBanner: SeasonBanner,
    private val listener: AreaTopListener
) : BindableItem<ImageOnlyBinding>() {
    override fun getLayout(): Int {
        return R.layout.area_top_season_banner_item
    }

    override fun initializeViewBinding(view: View): ImageOnlyBinding {
        return ImageOnlyBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AreaTopSeasonBannerItem) {
            other.seasonBanner == this.seasonBanner
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AreaTopSeasonBannerItem) {
            other.seasonBanner == this.seasonBanner
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun bind(viewBinding: ImageOnlyBinding, position: Int) {
        viewBinding.root.apply {
            // Inside apply the root view is the receiver, and with(ImageLoadBindings) makes that
            // object's members callable there, so the banner image is loaded into that root.
            with(ImageLoadBindings) { loadImageDefault(seasonBanner.image) }
            setOnClickListener { listener.onSeasonBannerSelected(seasonBanner) }
        }
    }
}
