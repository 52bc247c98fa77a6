/*
 * Draws an aspect-ratio image clipped to a rounded rectangle: when cornerRadius is positive,
 * onDraw clips the canvas to the view's full bounds with that radius, lets the image view draw,
 * then restores the canvas. Setting the radius only invalidates, because the clip changes drawing
 * but not size.
 */
package com.sysazo.travel.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

/**
 * An [AspectRatioImageView] whose corners are clipped with [cornerRadius] pixels (the
 * `cornerRadius` attribute, 0 when absent).
 */
class AspectRatioRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AspectRatioImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = attrs?.getAttributeFloatValue(APP_NAMESPACE, "cornerRadius", 0f) ?: 0f
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // The Path and RectF fields are reused on every draw, and reset clears the rectangle added
        // for the previous frame.
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Restoring to this save count removes the clip, so drawing done afterwards on the same
        // canvas is not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"
    }
}
