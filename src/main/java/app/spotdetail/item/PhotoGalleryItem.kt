/*
 * A row that hosts a nested photo list. Each v creates a new ImageAdapter from the images and
 * listener and sets it on the inner recycler view. m and q compare the lists with ==, which on
 * Kotlin lists checks the elements in order, so a new list with equal images passes both checks.
 */
package app.spotdetail.item

import app.spot.detail.ImageAdapter
import app.spot.detail.SpotDetailSummaryView
import app.databinding.RecyclerContainerBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Image
import hl.i_2
import il.a_2
import android.view.View

class PhotoGalleryItem(
    private val images: List<Image>,
    private val listener: SpotDetailSummaryView
) : a_2<RecyclerContainerBinding>() {
    override fun y(view: View) = RecyclerContainerBinding.bind(view)
    override fun j() = R.layout.spot_detail_photo_gallery_item

    override fun m(other: i_2<*>): Boolean {
        if (other is PhotoGalleryItem) {
            return other.images == images
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is PhotoGalleryItem) {
            return other.images == images
        }

        return super.q(other)
    }

    override fun v(binding: RecyclerContainerBinding, position: Int) {
        binding.recyclerView.adapter = ImageAdapter(images, listener)
    }
}
