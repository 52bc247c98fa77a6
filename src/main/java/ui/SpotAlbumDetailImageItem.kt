/*
 * Shows one full-size image loaded from url in a touch-aware view. equals, hashCode and q compare
 * only the url, so items for the same image match whatever their position.
 */
package ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.sysazo.travel.R
import app.databinding.TouchImageBinding
import hl.i_2
import il.a_2
import p3.g_2
import app.util.GlideRequestHelper

class SpotAlbumDetailImageItem(private val url: String) : a_2<TouchImageBinding>() {

    override fun y(view: View): TouchImageBinding {
        return TouchImageBinding.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (other is SpotAlbumDetailImageItem) {
            return url == other.url
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun j(): Int {
        return R.layout.spot_album_detail_image_item
    }

    override fun q(other: i_2<*>): Boolean {
        return when (other) {
            is SpotAlbumDetailImageItem -> {
                url == other.url
            }

            else -> {
                super.q(other)
            }
        }
    }

    override fun toString(): String {
        return "SpotAlbumDetailImageItem(url=$url)"
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun v(viewBinding: TouchImageBinding, position: Int) {

        GlideRequestHelper
            .getGlideRequests(viewBinding.root.context)
            .E(g_2(url))
            .R0()
            .Z(R.color.blank_image_color)
            .l(R.color.blank_image_color)
            .A0(viewBinding.image)

        // While pinching or scrolled inside the image, keep the parent from stealing the gesture.
        viewBinding.image.setOnTouchListener { v, event ->
            val requireControl =
                event.pointerCount >= 2 || (v.canScrollHorizontally(1) && v.canScrollHorizontally(-1))

            var consumed = requireControl
            if (requireControl) {
                when (event.action) {
                    // On down and move, the parent is told not to intercept, and consumed is reset
                    // to false so the event still reaches the view's own touch handling.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        viewBinding.root.requestDisallowInterceptTouchEvent(true)
                        consumed = false
                    }

                    // On up, the block is lifted and the listener returns true. Other actions
                    // while control is needed, such as cancel, also return true and leave the
                    // block as it was.
                    MotionEvent.ACTION_UP -> {
                        viewBinding.root.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            consumed
        }
    }
}
