/*
 * Forwards settings to one native material instance that colours a data texture by level over an
 * area, optionally with grid lines. The texture, camera, data and draw areas, data and texture
 * splits, colours per level and grid line width, gap and colour are each passed straight to native
 * code, and draw renders with what has been set. Areas are sent as integer millisecond coordinates
 * and colours as float components. The boolean results of the native calls are not read.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.geom.Mat4
import app.map.overlay.ColorRgba
import app.map.split.LocationRatio
import com.sysazo.components.common.location.NTGeoRect
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera

/**
 * Colours a data texture by level over an area, with optional grid lines.
 */
class NativeGL3GradationTextureMaterialInstance(
    override val instance: Long,
) : NativeIMaterialInstance {

    override fun draw() {
        ndkDraw(instance)
    }

    fun setTexture(texture: NativeITexture2D) {
        ndkSetTexture(instance, texture.instance)
    }

    fun setCamera(camera: NTNvProjectionCamera) {
        // camera.native reads the camera's getNative handle.
        ndkSetCamera(instance, camera.native)
    }

    fun setArea(dataArea: NTGeoRect, drawArea: NTGeoRect) {
        // Each rectangle is sent as min latitude, min longitude, max latitude, max longitude,
        // which ndkSetArea names bottom, left, top, right; the data area goes first, then the draw
        // area.
        ndkSetArea(
            instance,
            dataArea.mMinLocation.latitudeMillSec, dataArea.mMinLocation.longitudeMillSec,
            dataArea.mMaxLocation.latitudeMillSec, dataArea.mMaxLocation.longitudeMillSec,
            drawArea.mMinLocation.latitudeMillSec, drawArea.mMinLocation.longitudeMillSec,
            drawArea.mMaxLocation.latitudeMillSec, drawArea.mMaxLocation.longitudeMillSec,
        )
    }

    fun setSplit(dataSplit: LocationRatio, textureSplit: LocationRatio) {
        // Data split x and y go first, then texture split x and y, matching the pairs
        // NTNvPixelBlobInfo reports.
        ndkSetSplit(instance, dataSplit.x, dataSplit.y, textureSplit.x, textureSplit.y)
    }

    fun setColor(level: Int, color: ColorRgba) {
        // The level and its colour are stored together; each ColorRgba component is sent as one of
        // four floats.
        ndkSetColor(instance, level, color.red, color.green, color.blue, color.alpha)
    }

    fun setGridLineEnabled(enabled: Boolean) {
        // Turns the grid lines on or off; width, gap and colour are set by the calls below.
        ndkSetGridLineEnabled(instance, enabled)
    }

    fun setGridLineWidth(width: Float) {
        ndkSetGridLineWidth(instance, width)
    }

    fun setGridLineGap(gap: Float) {
        ndkSetGridLineGap(instance, gap)
    }

    fun setGridLineColor(color: ColorRgba) {
        // Grid line colour goes as four floats in red, green, blue, alpha order.
        ndkSetGridLineColor(instance, color.red, color.green, color.blue, color.alpha)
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
    private external fun ndkSetTexture(instance: Long, texture: Long): Boolean
    private external fun ndkSetCamera(instance: Long, camera: Long): Boolean
    /**
     * Minimum latitude arrives as bottom and minimum longitude as left, so the max pair gives top
     * and right.
     */
    private external fun ndkSetArea(
        instance: Long,
        dataBottom: Int, dataLeft: Int, dataTop: Int, dataRight: Int,
        drawBottom: Int, drawLeft: Int, drawTop: Int, drawRight: Int,
    ): Boolean
    private external fun ndkSetSplit(instance: Long, dataX: Int, dataY: Int, textureX: Int, textureY: Int): Boolean
    private external fun ndkSetColor(instance: Long, level: Int, r: Float, g: Float, b: Float, a: Float): Boolean
    private external fun ndkSetGridLineEnabled(instance: Long, enabled: Boolean): Boolean
    private external fun ndkSetGridLineWidth(instance: Long, width: Float): Boolean
    private external fun ndkSetGridLineGap(instance: Long, gap: Float): Boolean
    private external fun ndkSetGridLineColor(instance: Long, r: Float, g: Float, b: Float, a: Float): Boolean
    private external fun ndkSetMatrix(instance: Long, model: FloatArray, view: FloatArray, projection: FloatArray): Boolean
    private external fun ndkSetMesh(instance: Long, mesh: Long): Boolean
    private external fun ndkSetStencilTestEnable(instance: Long, enable: Boolean): Boolean
}
