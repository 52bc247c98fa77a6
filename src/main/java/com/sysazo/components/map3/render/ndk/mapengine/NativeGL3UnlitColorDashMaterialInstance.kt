/*
 * Kotlin handle for a native unlit, dashed-line colour material whose pointer is passed in through
 * the constructor. The class neither creates nor frees that object. Each method forwards
 * `instance` and its arguments to the matching external function and drops the Boolean it returns.
 * Setters and `draw` are separate calls on the same handle, so colour, line, dash, zoom, scale,
 * matrix and mesh values are pushed to the native side ahead of `draw`.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import android.graphics.PointF
import app.geom.Mat4
import app.map.overlay.ColorRgba

class NativeGL3UnlitColorDashMaterialInstance(
    override val instance: Long,
) : NativeIMaterialInstance {
    override fun draw() {
        ndkDraw(instance)
    }

    fun setColor(color: ColorRgba) {
        // The colour is passed as four separate floats in red, green, blue, alpha order to match
        // the native signature.
        ndkSetColor(instance, color.red, color.green, color.blue, color.alpha)
    }

    fun setDecimalZoomLevel(zoomLevel: Float) {
        ndkSetDecimalZoomLevel(instance, zoomLevel)
    }

    fun setLineLeftShift(shift: Float) {
        ndkSetLineLeftShift(instance, shift)
    }

    fun setLineWidth(width: Float) {
        ndkSetLineWidth(instance, width)
    }

    fun setSolidFlag(solid: Boolean) {
        ndkSetSolidFlag(instance, solid)
    }

    /**
     * `PointF` is split into x and y floats, because the external function takes primitives.
     */
    fun setWorldToPixelScale(worldToPixelScale: PointF) {
        ndkSetWorldToPixelScale(instance, worldToPixelScale.x, worldToPixelScale.y)
    }

    /**
     * The array goes to native code as given; how its entries are read is decided on the native
     * side.
     */
    fun setDashIntervals(floatArray: FloatArray) {
        ndkSetDashIntervals(instance, floatArray)
    }

    /**
     * The three matrices are sent separately as their `values` arrays and are not multiplied
     * together here.
     */
    override fun setMatrix(model: Mat4, view: Mat4, projection: Mat4) {
        ndkSetMatrix(instance, model.values, view.values, projection.values)
    }

    /**
     * Only the mesh's native handle crosses over, so the material refers to the native mesh by
     * pointer.
     */
    override fun setMesh(mesh: NativeIMesh) {
        ndkSetMesh(instance, mesh.instance)
    }

    override fun setStencilTestEnable(enable: Boolean) {
        ndkSetStencilTestEnable(instance, enable)
    }

    private external fun ndkDraw(instance: Long): Boolean

    private external fun ndkSetColor(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean

    private external fun ndkSetDecimalZoomLevel(instance: Long, zoomLevel: Float): Boolean

    private external fun ndkSetLineLeftShift(instance: Long, shift: Float): Boolean

    private external fun ndkSetLineWidth(instance: Long, width: Float): Boolean

    private external fun ndkSetSolidFlag(instance: Long, solid: Boolean): Boolean

    private external fun ndkSetWorldToPixelScale(instance: Long, x: Float, y: Float): Boolean

    private external fun ndkSetDashIntervals(instance: Long, intervals: FloatArray): Boolean

    private external fun ndkSetMatrix(instance: Long, model: FloatArray, view: FloatArray, projection: FloatArray): Boolean

    private external fun ndkSetMesh(instance: Long, instance1: Long): Boolean

    private external fun ndkSetStencilTestEnable(instance: Long, enable: Boolean): Boolean
}
