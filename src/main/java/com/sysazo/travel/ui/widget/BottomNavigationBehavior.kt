/*
 * Moves the bottom navigation with the content's vertical nested scrolls: translationY follows
 * each scroll delta, held between 0 and the view's height, so the bar slides out while content
 * scrolls down and back while it scrolls up. animateTranslation returns it to full sight, and from
 * finds the behaviour attached to a view's CoordinatorLayout params.
 */
package com.sysazo.travel.ui.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Slides the bottom navigation out of sight while content scrolls down and back while it scrolls
 * up.
 */
class BottomNavigationBehavior : CoordinatorLayout.Behavior<View>() {

    /**
     * Joins only scrolls that include the vertical axis, so horizontal-only scrolls do not move
     * the bar.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Nothing is written to consumed, so the scrolling view still moves by the full dy; e.g.
        // height 56, translationY 50 and dy 20 give 70, held at 56.
        child.translationY = (child.translationY + dy).coerceIn(0f, child.height.toFloat())
    }

    /**
     * Brings the view fully back into sight, sliding when animated.
     */
    fun animateTranslation(view: View, animated: Boolean) {
        // Cancelling first keeps a running slide from overriding the new value.
        view.animate().cancel()
        if (animated) {
            view.animate().translationY(0f).setDuration(ANIMATION_DURATION).start()
        } else {
            view.translationY = 0f
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 200L

        @JvmStatic
        fun from(view: View): BottomNavigationBehavior {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? BottomNavigationBehavior
                ?: throw IllegalArgumentException("The view has no BottomNavigationBehavior")
        }
    }
}
