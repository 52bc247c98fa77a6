/*
 * Kotlin handle for a native unlit colour material, given its pointer by the constructor. The
 * class has the same shape as the dashed variant but without dash, zoom or world-to-pixel
 * settings. Each method passes `instance` and its arguments to one external function and ignores
 * the Boolean it returns.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.geom.Mat4
import app.map.overlay.ColorRgba

class NativeGL3UnlitColorMaterialInstance(
    override val instance: Long,
) : NativeIMaterialInstance {
    override fun draw() {
        ndkDraw(instance)
    }

    fun setColor(color: ColorRgba) {
        // The colour is split into four floats, red, green, blue, alpha, for the native call.
        ndkSetColor(instance, color.red, color.green, color.blue, color.alpha)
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

    override fun setMatrix(model: Mat4, view: Mat4, projection: Mat4) {
        // Each `Mat4` is passed as its `values` float array; no combining happens here.
        ndkSetMatrix(instance, model.values, view.values, projection.values)
    }

    override fun setMesh(mesh: NativeIMesh) {
        // Hands over the mesh's native handle, not the Kotlin object.
        ndkSetMesh(instance, mesh.instance)
    }

    override fun setStencilTestEnable(enable: Boolean) {
        ndkSetStencilTestEnable(instance, enable)
    }

    private external fun ndkDraw(instance: Long): Boolean

    private external fun ndkSetColor(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean

    private external fun ndkSetLineLeftShift(instance: Long, shift: Float): Boolean

    private external fun ndkSetLineWidth(instance: Long, width: Float): Boolean

    private external fun ndkSetSolidFlag(instance: Long, solid: Boolean): Boolean

    private external fun ndkSetMatrix(instance: Long, model: FloatArray, view: FloatArray, projection: FloatArray): Boolean

    private external fun ndkSetMesh(instance: Long, instance1: Long): Boolean

    private external fun ndkSetStencilTestEnable(instance: Long, enable: Boolean): Boolean
}
