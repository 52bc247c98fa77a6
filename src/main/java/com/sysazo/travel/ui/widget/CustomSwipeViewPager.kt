/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled: while off, it neither
 * intercepts nor handles touches, so events go to the page's children or past the pager.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomSwipeViewPager(context: Context, attributeSet: AttributeSet?) :
    ViewPager(context, attributeSet) {

    private var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            performClick()
            super.onTouchEvent(event)
        } else false
    }

    /**
     * Always reports the click as handled, whatever the base call returns.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }
}
