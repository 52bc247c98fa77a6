/*
 * Chains nested scrolling through a CoordinatorLayout: as a parent it receives its children's
 * scrolls, and as a NestedScrollingChild3 it passes them through childHelper to the
 * nested-scrolling parent above. Each pre-scroll goes up first and only the remainder reaches this
 * layout's behaviours; each post-scroll reaches the behaviours first and then goes up. Start and
 * stop are passed up as well, so the outer parent runs a scroll session alongside each inner one.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper

/**
 * A [CoordinatorLayout] that can sit inside another nested-scrolling parent: the scrolls its
 * children start are handed on to that parent before and after this layout's behaviours take
 * their share.
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {

    /**
     * Enabled at construction, so scrolls are passed up unless a caller turns this off.
     */
    private val childHelper = NestedScrollingChildHelper(this).apply { isNestedScrollingEnabled = true }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val handled = super.onStartNestedScroll(child, target, axes, type)
        // startNestedScroll stands on the left of || so the outer parent is asked even when a
        // behaviour already accepted; the scroll is taken if either side wants it.
        return startNestedScroll(axes, type) || handled
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val parentConsumed = IntArray(2)
        // Example: dy 30 and the outer parent takes 10; the behaviours get 20, take say 5, and
        // consumed[1] reports 15 to the scrolling child.
        dispatchNestedPreScroll(dx, dy, parentConsumed, null, type)
        val own = IntArray(2)
        super.onNestedPreScroll(target, dx - parentConsumed[0], dy - parentConsumed[1], own, type)
        consumed[0] = parentConsumed[0] + own[0]
        consumed[1] = parentConsumed[1] + own[1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray,
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Runs after the behaviours, with the same consumed array they wrote to, so the outer
        // parent's share is added to it.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Called by the View constructor before childHelper exists.
        @Suppress("SENSELESS_COMPARISON")
        if (childHelper != null) childHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * False while the View constructor runs, before childHelper is assigned.
     */
    @Suppress("SENSELESS_COMPARISON")
    override fun isNestedScrollingEnabled() = childHelper != null && childHelper.isNestedScrollingEnabled

    /**
     * These overrides hand the NestedScrollingChild3 calls to childHelper, which finds the outer
     * parent on start and keeps it until stop.
     */
    override fun startNestedScroll(axes: Int, type: Int) = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int, consumed: IntArray,
    ) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int,
    ) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int) =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
}
