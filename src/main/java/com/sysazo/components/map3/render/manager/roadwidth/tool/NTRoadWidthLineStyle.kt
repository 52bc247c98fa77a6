/*
 * Holds the colors and stroke widths for the inner and outer line of a road width outline. By
 * default it uses a dark inner line over a wider white outer line.
 */
package com.sysazo.components.map3.render.manager.roadwidth.tool

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt

class NTRoadWidthLineStyle(
    val mContext: Context,
    @param:ColorInt private val inColor: Int = DEFAULT_IN_COLOR,
    @param:ColorInt private val outColor: Int = DEFAULT_OUT_COLOR,
    private val inWidth: Float = DEFAULT_IN_WIDTH * mContext.resources.displayMetrics.density,
    private val outWidth: Float = DEFAULT_OUT_WIDTH * mContext.resources.displayMetrics.density
) {

    @ColorInt
    fun getInColor(): Int {
        return inColor
    }

    @ColorInt
    fun getOutColor(): Int {
        return outColor
    }

    fun getInWidth(): Float {
        return inWidth
    }

    fun getOutWidth(): Float {
        return outWidth
    }

    companion object {
        private val DEFAULT_IN_COLOR = Color.rgb(40, 40, 40)
        private val DEFAULT_OUT_COLOR = Color.rgb(255, 255, 255)
        private const val DEFAULT_IN_WIDTH = 4f
        private const val DEFAULT_OUT_WIDTH = 8f
    }
}
