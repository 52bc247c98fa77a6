/*
 * Draws one dot per page of a ViewPager2, centred in the view, with the selected page's dot in a
 * darker paint. attachTo reads the page count and position from the pager and registers a callback
 * that refreshes both on each page selection; count and setCurrentPosition can also be set by
 * hand, and each change redraws.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of the attached [ViewPager2], with the current page's dot filled.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val spacing = 8 * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    var count = 0
        set(value) {
            field = value
            invalidate()
        }
    private var selected = 0

    fun setCurrentPosition(position: Int) {
        selected = position
        invalidate()
    }

    fun attachTo(pager: ViewPager2) {
        // With no adapter the count is 0, and onDraw then draws nothing.
        count = pager.adapter?.itemCount ?: 0
        selected = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                count = pager.adapter?.itemCount ?: 0
                selected = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        // Example: 3 dots at density 2 give radius 8 and spacing 16, so total is 3*16 + 2*16 = 80;
        // in a 200-pixel-wide view the first centre is 60 + 8 = 68, then 100 and 132.
        val total = count * 2 * radius + (count - 1) * spacing
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == selected) selectedPaint else paint)
            x += 2 * radius + spacing
        }
    }
}
