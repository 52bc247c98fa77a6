/*
 * Forwards drawing settings to one native material instance whose handle is given when the object
 * is built: a seed texture, the device pixel ratio, the zoom level, a time value, the three
 * matrices, the mesh and the stencil test. Each setter passes its value straight to native code,
 * and draw renders with what has been set. The boolean results of the native calls are not read.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.geom.Mat4

/**
 * Animated sparks seeded from a texture.
 */
class NativeGL3FireworksMaterialInstance(
    override val instance: Long,
) : NativeIMaterialInstance {

    /**
     * Draws with whatever texture, matrices, mesh and settings were set before.
     */
    override fun draw() {
        ndkDraw(instance)
    }

    fun setSeedTexture(texture: NativeITexture2D) {
        // Passes the texture's handle; the texture object stays with its owner.
        ndkSetSeedTexture(instance, texture.instance)
    }

    fun setDevicePixelRatio(ratio: Float) {
        ndkSetDevicePixelRatio(instance, ratio)
    }

    fun setZoomLevel(zoomLevel: Float) {
        ndkSetZoomLevel(instance, zoomLevel)
    }

    fun setTime(time: Float) {
        // The time value is forwarded each call as given, in whatever unit the caller uses.
        ndkSetTime(instance, time)
    }

    override fun setMatrix(model: Mat4, view: Mat4, projection: Mat4) {
        // The matrices go as float arrays in the order model, view, projection.
        ndkSetMatrix(instance, model.values, view.values, projection.values)
    }

    override fun setMesh(mesh: NativeIMesh) {
        ndkSetMesh(instance, mesh.instance)
    }

    override fun setStencilTestEnable(enable: Boolean) {
        ndkSetStencilTestEnable(instance, enable)
    }

    private external fun ndkDraw(instance: Long): Boolean
    private external fun ndkSetSeedTexture(instance: Long, texture: Long): Boolean
    private external fun ndkSetDevicePixelRatio(instance: Long, ratio: Float): Boolean
    private external fun ndkSetZoomLevel(instance: Long, zoomLevel: Float): Boolean
    private external fun ndkSetTime(instance: Long, time: Float): Boolean
    private external fun ndkSetMatrix(instance: Long, model: FloatArray, view: FloatArray, projection: FloatArray): Boolean
    private external fun ndkSetMesh(instance: Long, mesh: Long): Boolean
    private external fun ndkSetStencilTestEnable(instance: Long, enable: Boolean): Boolean
}
