/*
 * Kotlin handle for a native unlit texture material, wrapping a pointer given at construction.
 * Setters forward colour, colour matrix, colour offset, texture, matrices, mesh and stencil state
 * to external functions keyed by `instance`, and ignore their Boolean results. `draw` then renders
 * natively with whatever was last pushed.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.geom.Mat4
import app.map.overlay.ColorRgba

class NativeGL3UnlitTextureMaterialInstance(
    override val instance: Long,
) : NativeIMaterialInstance {
    override fun draw() {
        ndkDraw(instance)
    }

    fun setColor(color: ColorRgba) {
        ndkSetColor(instance, color.red, color.green, color.blue, color.alpha)
    }

    fun setColorMatrix(color: Mat4) {
        // Sends the 4x4 colour matrix as its `values` float array.
        ndkSetColorMatrix(instance, color.values)
    }

    fun setColorOffset(color: ColorRgba) {
        // The offset reuses `ColorRgba` and is sent as four floats, like `setColor`.
        ndkSetColorOffset(instance, color.red, color.green, color.blue, color.alpha)
    }

    fun setTexture(texture: NativeITexture2D) {
        // Only the texture's native handle is passed.
        ndkSetTexture(instance, texture.instance)
    }

    override fun setMatrix(model: Mat4, view: Mat4, projection: Mat4) {
        ndkSetMatrix(instance, model.values, view.values, projection.values)
    }

    override fun setMesh(mesh: NativeIMesh) {
        // Hands over the mesh's native handle for drawing.
        ndkSetMesh(instance, mesh.instance)
    }

    override fun setStencilTestEnable(enable: Boolean) {
        ndkSetStencilTestEnable(instance, enable)
    }

    private external fun ndkDraw(instance: Long): Boolean

    private external fun ndkSetColor(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean

    private external fun ndkSetColorMatrix(instance: Long, color: FloatArray): Boolean

    private external fun ndkSetColorOffset(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean

    private external fun ndkSetTexture(instance: Long, instance1: Long): Boolean

    private external fun ndkSetMatrix(instance: Long, model: FloatArray, view: FloatArray, projection: FloatArray): Boolean

    private external fun ndkSetMesh(instance: Long, instance1: Long): Boolean

    private external fun ndkSetStencilTestEnable(instance: Long, enable: Boolean): Boolean
}
