package com.sysazo.components.map3.render.manager.roadsidetree.type

import app.render.gl.GraphicContext
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera

/**
 * One roadside tree drawn as a 3D model at its location; the layer sets its alpha and ambient.
 */
class NTRoadside3DTree(
    val location: NTGeoLocation,
    private val opacity: Float,
    private val angle: Float,
    private val glb: NTRoadside3DTreeGlb,
) {
    var alpha = 1.0f
    var ambient = 1.0f

    fun draw(gc: GraphicContext, camera: NTNvProjectionCamera) {
        val ground = camera.worldToGround(location)
        synchronized(glb) {
            glb.setAlpha(alpha * opacity)
            glb.setAmbient(ambient)
            glb.render(gc, camera, ground, location.latitude.toFloat(), 1.0f, angle)
        }
    }

    fun dispose(gc: GraphicContext?) {
        glb.dispose(gc)
    }
}
