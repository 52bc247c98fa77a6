package decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacingRes] between the cells of a grid of [spanCount] columns: the outer edges get none,
 * and each column gives up an equal share so the cells stay the same width.
 */
class SpacingItemDecoration(
    resources: Resources,
    @DimenRes spacingRes: Int,
    private val spanCount: Int = 1,
) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }
}
