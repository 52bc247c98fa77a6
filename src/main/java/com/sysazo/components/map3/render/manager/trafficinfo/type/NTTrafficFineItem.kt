package com.sysazo.components.map3.render.manager.trafficinfo.type

import app.render.gl.GraphicContext
import app.render.gl.LineRenderable2
import app.traffic.fine.TrafficFineGeometryCache

/**
 * The free-flowing sections of one mesh: their geometries and the renderables made from them,
 * kept by key so that they are reused from frame to frame.
 */
class NTTrafficFineItem(
    val vicsFineGeometryGroup: TrafficFineGeometryCache?,
    val mesh: String,
) {
    private val renderables = HashMap<String, LineRenderable2>()

    @Synchronized
    fun getRenderable(key: String): LineRenderable2? = renderables[key]

    @Synchronized
    fun addRenderable(key: String, renderable: LineRenderable2) {
        renderables.put(key, renderable)?.takeIf { it !== renderable }?.destroy(null)
    }

    /** Frees the renderables; the geometries stay, so they can be made again. */
    @Synchronized
    fun clearRenderable(graphicContext: GraphicContext?) {
        renderables.values.forEach { it.destroy(graphicContext) }
        renderables.clear()
    }

    @Synchronized
    fun destroy(graphicContext: GraphicContext?) {
        clearRenderable(graphicContext)
        vicsFineGeometryGroup?.destroyAll()
    }
}
