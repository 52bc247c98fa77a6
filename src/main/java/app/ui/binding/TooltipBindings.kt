/*
 * Shows click-triggered tooltips whose balloon side depends on where the anchor view sits on
 * screen. setupTooltip installs a click listener. Each click reads the view's screen position and
 * builds a fresh Tooltip, applying the shared style from applyBaseStyle before the side and
 * alignment. With adjustAnchorPosition, the vertical half of the screen picks a top or bottom
 * balloon aligned to the anchor. Without it, the horizontal half picks a left or right balloon
 * sized from the on-screen part of the view.
 */
@file:JvmName("TooltipBindings")

package app.ui.binding

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import app.util.ScreenSize
import com.sysazo.travel.R
import wk.AlignMode
import wk.AnimationStyle
import wk.ArrowAlign
import wk.BalloonSide
import wk.Tooltip

/**
 * Public entry to the shared style, so builders made elsewhere get the same defaults.
 */
fun applyTooltipDefaults(builder: Tooltip.TooltipBuilder, text: String) {
    applyBaseStyle(builder, text)
}

private fun buildSideTooltip(context: Context, text: String, side: BalloonSide, screenWidth: Int): Tooltip {
    val builder: Tooltip.TooltipBuilder = Tooltip.TooltipBuilder(context)
    builder.setSideMarginRes(R.dimen.tooltip_margin)
    applyTooltipDefaults(builder, text)
    builder.setSide(side)
    builder.setAlignMode(AlignMode.ALIGN_BALLOON)
    val screenSize: Int = ScreenSize(context).getScreenWidth()
    // The ratio is the share of screen width left beside the visible part of the view, which
    // arrives in the screenWidth parameter. A 1080 px screen and a 360 px visible width give 720 /
    // 1080 ≈ 0.67.
    builder.setWidthRatio((screenSize - screenWidth).toFloat() / screenSize.toFloat())
    return builder.build()
}

private fun buildAnchorTooltip(context: Context, text: String, side: BalloonSide): Tooltip {
    val builder: Tooltip.TooltipBuilder = Tooltip.TooltipBuilder(context)
    builder.setAnchorMarginRes(R.dimen.tooltip_margin)
    applyTooltipDefaults(builder, text)
    builder.setSide(side)
    builder.setAlignMode(AlignMode.ALIGN_ANCHOR)
    return builder.build()
}

private fun locateOnScreen(view: View): Point {
    val location: IntArray = IntArray(2)
    view.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

private fun isInLeftHalf(context: Context, x: Int): Boolean {
    // Only the left edge is tested, so on a 1080 px screen a view starting at x = 539 counts as
    // left.
    return x < ScreenSize(context).getScreenWidth() / 2
}

private fun isInTopHalf(context: Context, y: Int): Boolean {
    return y < ScreenSize(context).getScreenHeight() / 2
}

private fun applyBaseStyle(builder: Tooltip.TooltipBuilder, text: String) {
    builder.setWidth(Int.MIN_VALUE)
    builder.setHeight(Int.MIN_VALUE)
    builder.setBodyMarginNormal(R.dimen.body_margin_normal)
    builder.setBodyMarginNarrow(R.dimen.body_margin_narrow)
    builder.setArrowSize(R.dimen.tooltip_arrow_size)
    builder.setArrowAlign(ArrowAlign.ALIGN_ANCHOR)
    builder.setText(text)
    builder.setTextSize(R.dimen.text_size_small)
    builder.setTextColor(R.color.shirayuki)
    builder.setGravity(Gravity.START)
    builder.setBackgroundColor(R.color.theme_accent)
    builder.setAnimationStyle(AnimationStyle.FADE)
    builder.setDefaultStyle(builder.defaultStyle)
}

fun View.setupTooltip(text: String, adjustAnchorPosition: Boolean) {
    setOnClickListener { showTooltip(context, it, text, adjustAnchorPosition) }
}

private fun showTooltip(context: Context, view: View, text: String, adjustAnchorPosition: Boolean) {
    val location: Point = locateOnScreen(view)
    if (adjustAnchorPosition) {
        if (isInTopHalf(context, location.y)) {
            buildAnchorTooltip(context, text, BalloonSide.TOP).showAbove(view)
        } else {
            buildAnchorTooltip(context, text, BalloonSide.BOTTOM).showBelow(view)
        }
    } else {
        val screenWidth: Int = ScreenSize(context).getScreenWidth()
        val viewRight: Int = location.x + view.getWidth()
        // Width of the part of the view that lies within the screen
        val tooltipWidth: Int = if (location.x < 0) {
            view.getWidth() + location.x
        } else if (viewRight > screenWidth) {
            screenWidth - location.x
        } else {
            view.getWidth()
        }
        if (isInLeftHalf(context, location.x)) {
            buildSideTooltip(context, text, BalloonSide.LEFT, tooltipWidth).showWithLeftBalloon(view)
        } else {
            buildSideTooltip(context, text, BalloonSide.RIGHT, tooltipWidth).showWithRightBalloon(view)
        }
    }
}
