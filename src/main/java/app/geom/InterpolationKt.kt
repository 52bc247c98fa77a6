/*
 * Float helpers: lerp blends a toward b by v without clamping, so lerp(2, 10, 0.25) = 4; the clamp
 * functions bound v.
 */
@file:JvmName("InterpolationKt")

package app.geom

import android.graphics.PointF

fun lerp(a: Float, b: Float, v: Float): Float = a + (b - a) * v

fun clamp(a: Float, b: Float, v: Float): Float {
    return v.coerceIn(a, b)
}

fun clamp01(v: Float): Float {
    return v.coerceIn(0f, 1f)
}

fun lerpPoint(a: PointF, b: PointF, v: Float): PointF =
    PointF(lerp(a.x, b.x, v), lerp(a.y, b.y, v))
