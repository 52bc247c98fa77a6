/*
 * Shows the genre labels of the area top screen as a nested list, with a shimmer placeholder while
 * the labels are still null. Equality of the nullable list decides both identity and content, so a
 * null item and a loaded item are never the same row and the loaded one replaces the placeholder.
 */
package app.area.top

import android.view.View
import app.databinding.ShimmerListBinding2
import app.genre.GenreAdapter
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class AreaTopGenreItem(
    private val genres: List<InterestLabel>?,
    private val listener: GenreAdapter.GenreClickListener
) : BindableItem<ShimmerListBinding2>() {
    override fun getLayout(): Int {
        return R.layout.area_top_genre_item
    }

    override fun initializeViewBinding(view: View): ShimmerListBinding2 {
        return ShimmerListBinding2.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AreaTopGenreItem) {
            other.genres == this.genres
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AreaTopGenreItem) {
            other.genres == this.genres
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun bind(binding: ShimmerListBinding2, position: Int) {
        when {
            // Null means the labels are not loaded yet, so only the shimmer is visible.
            genres == null -> {
                binding.shimmerRecyclerView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            // Any loaded list, empty or not, replaces the adapter and hides the shimmer, so no
            // state from the previous bind remains.
            else -> {
                // A fresh adapter is built on every bind, so rebinding with the same list rebuilds
                // the nested rows.
                binding.recyclerView.adapter = GenreAdapter(genres, listener, true)
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }
}
