/*
 * Reports NestedScrollView's scroll-position changes to one optional listener after the base class
 * has handled them, passing the view with its new and old offsets.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A [NestedScrollView] that reports each scroll change to [onScrollChangedListener].
 */
class ObservableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    fun interface OnScrollChangedListener {
        fun onScrollChanged(view: ObservableNestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int)
    }

    /**
     * One listener at a time; setting null stops the reports.
     */
    var onScrollChangedListener: OnScrollChangedListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
