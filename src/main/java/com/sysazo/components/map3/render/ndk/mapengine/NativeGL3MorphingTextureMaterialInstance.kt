/*
 * Drives a native morphing texture material through its handle: each setter hands its values to a
 * native call together with instance, and draw asks the native side to draw with them. Colours go
 * as four separate red, green, blue and alpha floats, and matrices go as their values arrays. The
 * Boolean that each native call returns is not read by any method here.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.geom.Mat4
import app.map.overlay.ColorRgba

/**
 * A texture that morphs into a circle, with colour transforms.
 */
class NativeGL3MorphingTextureMaterialInstance(
    override val instance: Long,
) : NativeIMaterialInstance {

    override fun draw() {
        ndkDraw(instance)
    }

    fun setTexture(texture: NativeITexture2D) {
        // Only the texture's handle crosses to native; this class keeps no reference to the
        // texture object.
        ndkSetTexture(instance, texture.instance)
    }

    fun setColor(color: ColorRgba) {
        ndkSetColor(instance, color.red, color.green, color.blue, color.alpha)
    }

    fun setCircleColor(inner: ColorRgba, outer: ColorRgba) {
        // Eight floats in one call, the inner colour's four components first and then the outer
        // colour's.
        ndkSetCircleColor(
            instance,
            inner.red, inner.green, inner.blue, inner.alpha,
            outer.red, outer.green, outer.blue, outer.alpha,
        )
    }

    fun setColorMatrix(matrix: Mat4) {
        ndkSetColorMatrix(instance, matrix.values)
    }

    fun setColorOffset(color: ColorRgba) {
        ndkSetColorOffset(instance, color.red, color.green, color.blue, color.alpha)
    }

    fun setMorphingRate(x: Float, y: Float) {
        // Both rates pass through unchanged, x before y.
        ndkSetMorphingRate(instance, x, y)
    }

    override fun setMatrix(model: Mat4, view: Mat4, projection: Mat4) {
        // The three matrices go in model, view, projection order, matching the native parameters.
        ndkSetMatrix(instance, model.values, view.values, projection.values)
    }

    override fun setMesh(mesh: NativeIMesh) {
        // Only the mesh's handle is passed; the mesh object itself is not stored here.
        ndkSetMesh(instance, mesh.instance)
    }

    override fun setStencilTestEnable(enable: Boolean) {
        ndkSetStencilTestEnable(instance, enable)
    }

    private external fun ndkDraw(instance: Long): Boolean
    private external fun ndkSetTexture(instance: Long, texture: Long): Boolean
    private external fun ndkSetColor(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean
    private external fun ndkSetCircleColor(
        instance: Long,
        r0: Float, g0: Float, b0: Float, a0: Float,
        r1: Float, g1: Float, b1: Float, a1: Float,
    ): Boolean
    private external fun ndkSetColorMatrix(instance: Long, matrix: FloatArray): Boolean
    private external fun ndkSetColorOffset(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean
    private external fun ndkSetMorphingRate(instance: Long, x: Float, y: Float): Boolean
    private external fun ndkSetMatrix(instance: Long, model: FloatArray, view: FloatArray, projection: FloatArray): Boolean
    private external fun ndkSetMesh(instance: Long, mesh: Long): Boolean
    private external fun ndkSetStencilTestEnable(instance: Long, enable: Boolean): Boolean
}
