/*
 * Map layer that draws traffic fine lines through one LineRenderer once a data source is set.
 * Drawing and data-source swaps are both synchronized on the layer, so a swap cannot interleave
 * with a draw. Gestures are never consumed.
 */
package app.traffic.fine

import app.eventbus.TouchState
import app.map.RenderContext
import app.render.gl.DataSource2
import app.render.gl.GraphicContext
import app.render.gl.LineRenderer
import app.render.gl.Overlay
import layer.BaseLayer

class TrafficFineLayer(env: RenderContext) : BaseLayer(env) {
    private val drawer: Overlay = LineRenderer()
    private var dataSource: DataSource2? = null

    override fun update2(g: GraphicContext) {}

    @Synchronized
    override fun drawContent(g: GraphicContext, env: RenderContext) {
        // Nothing is drawn until setDataSource has run and the layer is enabled. The camera is
        // switched to perspective projection first.
        if (isEnabled && dataSource != null) {
            val camera = env.camera
            camera.setProjectionPerspective()
            drawer.isVisible(g, camera)
        }
    }

    override fun handleGesture(event: TouchState): Boolean {
        return false
    }

    @Synchronized
    fun setDataSource(newDataSource: DataSource2) {
        // An equal data source is ignored, so the renderer is not attached again.
        if (dataSource == newDataSource) return
        dataSource = newDataSource
        drawer.attachTo(newDataSource)
    }

    override fun onDestroy() {
        drawer.destroy()
    }

    override fun onUnload() {}
}
