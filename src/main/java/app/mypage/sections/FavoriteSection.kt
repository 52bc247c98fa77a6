/*
 * Provides the shared Groupie item behind each favorites row, keyed by a ContentKind. bind
 * switches between a shimmer placeholder and the real grid and reads how many items fit. It shows
 * the more button only when there are extra items, and that button's tap sends the section's kind
 * to onClickMore. Subclasses call super.bind first and then fill gridRecyclerView.
 */
package app.mypage.sections

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.ShimmerGridBinding

open class FavoriteSection<E>(
    private val type: ContentKind,
    private val items: List<E>,
    private val onClickMore: (ContentKind) -> Unit
) : BindableItem<ShimmerGridBinding>() {

    override fun getLayout() = R.layout.my_page_favorite_item

    override fun initializeViewBinding(view: View) = ShimmerGridBinding.bind(view)

    /**
     * This stays 0 until a bind with a non-empty list, and subclasses read it right after
     * super.bind.
     */
    var visibleItemCount = 0

    override fun bind(viewBinding: ShimmerGridBinding, position: Int) = with(viewBinding) {
        if (items.isEmpty()) {
            shimmerGridRecyclerView.visibility = View.VISIBLE
            gridRecyclerView.visibility = View.GONE
            moreButton.visibility = View.GONE
        } else {
            shimmerGridRecyclerView.visibility = View.GONE
            gridRecyclerView.visibility = View.VISIBLE

            val context = root.context
            visibleItemCount = context.resources.getInteger(R.integer.my_page_favorite_visible_item_num)

            with(moreButton) {
                // The test is strictly greater: with a count of 4, four items hide the button and
                // five show it.
                visibility = if (items.size > visibleItemCount) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener { handleMoreClick(it) }
            }
        }
    }

    private fun handleMoreClick(view: View) {
        onClickMore(type)
    }

    /**
     * Groupie diffing treats two sections of the same kind as the same row, and only
     * hasSameContentAs goes on to compare their lists.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is FavoriteSection<*>) {
            type == other.type
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is FavoriteSection<*>) {
            type == other.type && items == other.items
        } else {
            super.hasSameContentAs(other)
        }
    }
}
