/*
 * Shows one area movie as an image button, and a tap on it reports that movie to the listener. Two
 * items match, as identity and as content, only when their movies are equal.
 */
package app.area.top

import android.view.View
import app.databinding.ImageButtonBinding
import app.ui.binding.ImageLoadBindings
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AreaMovie
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.areatop.AreaTopListener

class AreaTopMovieItem(
    private val movie: AreaMovie,
    private val listener: AreaTopListener
) : BindableItem<ImageButtonBinding>() {
    override fun getLayout(): Int {
        return R.layout.area_top_movie_item
    }

    override fun initializeViewBinding(view: View): ImageButtonBinding {
        return ImageButtonBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AreaTopMovieItem) {
            other.movie == this.movie
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AreaTopMovieItem) {
            other.movie == this.movie
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun bind(viewBinding: ImageButtonBinding, position: Int) {
        viewBinding.root.apply {
            // Inside apply the root view is the receiver, and with(ImageLoadBindings) makes that
            // object's members callable here, so the movie image is loaded for that button.
            with(ImageLoadBindings) { loadImageDefault(movie.image) }
            setOnClickListener { listener.onAreaMovieSelected(movie) }
        }
    }
}
