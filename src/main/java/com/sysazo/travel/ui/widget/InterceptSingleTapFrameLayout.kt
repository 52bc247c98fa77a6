/*
 * A FrameLayout that, while needsInterceptSingleTapEvent is true, intercepts a touch ending near
 * its start and runs singleTapEventCallback instead.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class InterceptSingleTapFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
) : FrameLayout(context, attributeSet) {

    lateinit var singleTapEventCallback: () -> Unit
    var needsInterceptSingleTapEvent = false

    private var downX = 0f

    // An up event within the touch slop of the down position counts as a single tap.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.rawX

            MotionEvent.ACTION_UP -> {
                val dx = ev.rawX - downX
                // Only horizontal movement counts: with touchSlop 8, down at x 100 and up at 106
                // gives dx 6, a tap. Set the callback before the flag, or the lateinit read
                // throws.
                if (needsInterceptSingleTapEvent && abs(dx) <= touchSlop) {
                    singleTapEventCallback()
                    return true
                }
            }
        }
        return false
    }
}
