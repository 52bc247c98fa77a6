package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its measured width by [aspectRatio] (height / width). The
 * ratio comes from the `aspectRatio` attribute and is 0 (no adjustment) when it is absent.
 */
open class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var aspectRatio: Float = attrs?.getAttributeFloatValue(APP_NAMESPACE, "aspectRatio", 0f) ?: 0f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0f) {
            val width = measuredWidth
            setMeasuredDimension(width, (width * aspectRatio).toInt())
        }
    }

    private companion object {
        const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"
    }
}
