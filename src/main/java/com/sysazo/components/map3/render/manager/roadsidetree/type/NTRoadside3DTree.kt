/*
 * Draws one tree with a 3D model that other trees may share. A count of trees per model, kept by
 * identity, lets only the last tree's dispose free the model: construction adds one to the count,
 * and dispose removes one.
 */
package com.sysazo.components.map3.render.manager.roadsidetree.type

import app.render.gl.GraphicContext
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import java.util.IdentityHashMap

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
    private var disposed = false

    init {
        synchronized(glbUsers) { glbUsers[glb] = (glbUsers[glb] ?: 0) + 1 }
    }

    fun draw(gc: GraphicContext, camera: NTNvProjectionCamera) {
        val ground = camera.worldToGround(location)
        // Alpha and ambient are set on the shared model, so setting them and rendering happen
        // under its lock; otherwise another tree's settings could slip in between.
        synchronized(glb) {
            glb.setAlpha(alpha * opacity)
            glb.setAmbient(ambient)
            glb.render(gc, camera, ground, location.latitude.toFloat(), 1.0f, angle)
        }
    }

    fun dispose(gc: GraphicContext?) {
        val last = synchronized(glbUsers) {
            // The flag makes a second dispose return here, so each tree lowers the count only
            // once.
            if (disposed) return
            disposed = true
            val remaining = (glbUsers[glb] ?: 1) - 1
            if (remaining <= 0) {
                glbUsers.remove(glb)
                true
            } else {
                glbUsers[glb] = remaining
                false
            }
        }
        if (last) glb.dispose(gc)
    }

    companion object {
        private val glbUsers = IdentityHashMap<NTRoadside3DTreeGlb, Int>()
    }
}
