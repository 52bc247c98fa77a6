package com.sysazo.components.map3.render.manager.roadregulation

/** Font sizes of a regulation value's integer part and its first and second decimals. */
data class PropertyIconFontSizeSettings(
    var integerFontSize: Float,
    var firstDecimalFontSize: Float,
    var secondDecimalFontSize: Float,
)
