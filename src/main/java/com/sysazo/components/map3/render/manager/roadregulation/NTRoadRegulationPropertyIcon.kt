/*
 * Describes an icon for road regulation properties: resource id, whether to draw the property,
 * offset, typeface, font sizes and color. Builder starts from the companion defaults and lets
 * chained setters change them. It hands each built icon its own copies of the mutable offset and
 * font size objects, and a new Builder can be seeded from an existing one.
 */
package com.sysazo.components.map3.render.manager.roadregulation

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface

/**
 * isDrawRegulationProperty is the only property that can change after construction; Builder has no
 * setter for it, so icons built through it start with true.
 */
class NTRoadRegulationPropertyIcon(
    val resId: Int,
    var isDrawRegulationProperty: Boolean = DEFAULT_IS_DRAW_PROPERTY,
    val offset: PointF = DEFAULT_OFFSET,
    val customFont: Typeface = DEFAULT_CUSTOM_FONT,
    val fontSize: PropertyIconFontSizeSettings = DEFAULT_FONT_SIZE,
    val color: Int = DEFAULT_COLOR
) {

    class Builder(
        val mResId: Int
    ) {
        private var mIsDrawRegulationProperty: Boolean = DEFAULT_IS_DRAW_PROPERTY
        /**
         * Copies the default rather than sharing it, since setOffset writes x and y in place and
         * would otherwise alter DEFAULT_OFFSET for every later builder.
         */
        private var mOffset: PointF = PointF(DEFAULT_OFFSET.x, DEFAULT_OFFSET.y)
        private var mCustomFont: Typeface = DEFAULT_CUSTOM_FONT
        /**
         * A fresh object for the same reason: setFontSize mutates its fields in place instead of
         * replacing it.
         */
        private var mFontSize: PropertyIconFontSizeSettings = PropertyIconFontSizeSettings(DEFAULT_FONT_SIZE.integerFontSize, DEFAULT_FONT_SIZE.firstDecimalFontSize, DEFAULT_FONT_SIZE.secondDecimalFontSize)
        private var mColor: Int = DEFAULT_COLOR

        /** 既存の Builder の設定を引き継ぐ (オフセットとフォントサイズはコピーする). */
        constructor(previous: Builder) : this(previous.mResId) {
            mIsDrawRegulationProperty = previous.mIsDrawRegulationProperty
            // Copies, so setOffset or setFontSize on either builder leaves the other one unchanged.
            mOffset = PointF(previous.mOffset.x, previous.mOffset.y)
            mCustomFont = previous.mCustomFont
            mFontSize = previous.mFontSize.copy()
            mColor = previous.mColor
        }

        fun build(): NTRoadRegulationPropertyIcon {
            // The icon gets copies of the PointF and font size objects, so later setOffset or
            // setFontSize calls on this builder leave icons already built unchanged.
            return NTRoadRegulationPropertyIcon(
                mResId,
                mIsDrawRegulationProperty,
                PointF(mOffset.x, mOffset.y),
                mCustomFont,
                mFontSize.copy(),
                mColor
            )
        }

        fun setColor(color: Int): Builder {
            mColor = color
            return this
        }

        fun setCustomFont(customFont: Typeface): Builder {
            mCustomFont = customFont
            return this
        }

        /**
         * All three sizes are replaced together; until this is called they are the defaults 32, 24
         * and 16.
         */
        fun setFontSize(integerFontSize: Float, firstDecimalFontSize: Float, secondDecimalFontSize: Float): Builder {
            mFontSize.integerFontSize = integerFontSize
            mFontSize.firstDecimalFontSize = firstDecimalFontSize
            mFontSize.secondDecimalFontSize = secondDecimalFontSize
            return this
        }

        fun setOffset(offsetX: Float, offsetY: Float): Builder {
            mOffset.x = offsetX
            mOffset.y = offsetY
            return this
        }
    }

    companion object {
        /**
         * Equivalent to calling the Builder constructor directly; the builder starts from the
         * defaults below.
         */
        fun builder(resId: Int): Builder {
            return Builder(resId)
        }

        private const val DEFAULT_IS_DRAW_PROPERTY = true

        private val DEFAULT_OFFSET = PointF(0f, 0f)

        private val DEFAULT_CUSTOM_FONT: Typeface = Typeface.DEFAULT

        private val DEFAULT_FONT_SIZE: PropertyIconFontSizeSettings = PropertyIconFontSizeSettings(32f, 24f, 16f)

        private const val DEFAULT_COLOR = Color.BLUE
    }
}
