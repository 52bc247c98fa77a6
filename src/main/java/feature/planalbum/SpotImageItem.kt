/*
 * Binds one or two spot photos side by side. The first photo is loaded from url on every bind; the
 * second card and the spacer before it show only when secondUrl has text. When clickable is set, a
 * tap on either photo passes that photo's own URL to onClick. Equality, in both equals and q,
 * depends only on the two URLs.
 */
package feature.planalbum

import android.view.View
import com.sysazo.travel.R
import app.databinding.PhotoStackBinding
import hl.i_2
import il.a_2
import p3.g_2
import app.util.GlideRequestHelper

internal class SpotImageItem(
    private val url: String,
    private val secondUrl: String?,
    private val clickable: Boolean,
    private val onClick: (url: String) -> Unit
) : a_2<PhotoStackBinding>() {

    override fun j(): Int = R.layout.item_plan_album_spot_image

    override fun y(view: View): PhotoStackBinding = PhotoStackBinding.bind(view)

    override fun v(viewBinding: PhotoStackBinding, position: Int) {
        val context = viewBinding.root.context
        // The url is wrapped in g_2 and sent through the helper's request chain into photo, with
        // blank_image_color given to two steps of the chain.
        GlideRequestHelper.getGlideRequests(context)
            .E(g_2(url))
            .J0()
            .Z(R.color.blank_image_color)
            .l(R.color.blank_image_color)
            .A0(viewBinding.photo)
        if (clickable) {
            viewBinding.photo.setOnClickListener {
                onClick(url)
            }
        } else {
            viewBinding.photo.setOnClickListener(null)
        }
        // A null secondUrl and an empty one take the same path. For example, secondUrl = "" hides
        // both secondPhotoCard and spacer, so the first photo stands alone.
        if (secondUrl.isNullOrEmpty()) {
            viewBinding.secondPhotoCard.visibility = View.GONE
            viewBinding.spacer.visibility = View.GONE
        } else {
            viewBinding.secondPhotoCard.visibility = View.VISIBLE
            viewBinding.spacer.visibility = View.VISIBLE
            GlideRequestHelper.getGlideRequests(context)
                .E(g_2(secondUrl))
                .J0()
                .Z(R.color.blank_image_color)
                .l(R.color.blank_image_color)
                .A0(viewBinding.photoSecond)
            if (clickable) {
                // This listener sits on the card, not on photoSecond, and it reports secondUrl
                // rather than url.
                viewBinding.secondPhotoCard.setOnClickListener {
                    onClick(secondUrl)
                }
            } else {
                viewBinding.secondPhotoCard.setOnClickListener(null)
            }
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is SpotImageItem) {
            this.url == other.url && this.secondUrl == other.secondUrl
        } else {
            super.q(other)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SpotImageItem) {
            this.url == other.url && this.secondUrl == other.secondUrl
        } else {
            super.equals(other)
        }
    }
}
