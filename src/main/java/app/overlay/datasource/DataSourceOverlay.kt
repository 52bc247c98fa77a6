/*
 * Map layer that does nothing until setDataSource stores a DataSource and attaches its polygon
 * renderer to it. After that, each drawContent pass sets alpha blending and asks the renderer
 * whether it is visible for the current camera. onDestroy releases the renderer.
 */
package app.overlay.datasource

import app.eventbus.TouchState
import app.map.RenderContext
import app.render.gl.BlendFactor
import app.render.gl.DataSource
import app.render.gl.GraphicContext
import app.render.gl.PolygonRenderer
import layer.BaseLayer

class DataSourceOverlay(env: RenderContext) : BaseLayer(env) {

    private var dataSource: DataSource? = null
    private val renderer6 = PolygonRenderer()

    override fun update2(graphicContext: GraphicContext?) {

    }

    override fun drawContent(graphicContext: GraphicContext?, env: RenderContext?) {
        if (graphicContext == null) return
        if (env == null) return
        // Skips drawing before setDataSource has been called.
        if (dataSource == null) return
        graphicContext.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA)
        val camera = env.camera
        val result = renderer6.isVisible(graphicContext, camera)
        // A true result requests another redraw, so drawing continues while the renderer reports
        // itself visible.
        if (result) {
            this.requestRedraw()
        }
    }

    override fun handleGesture(touchState: TouchState?): Boolean {
        return false
    }

    override fun onUnload() {

    }

    override fun onDestroy() {
        renderer6.destroy()
    }

    /**
     * Each call replaces the stored source and attaches the same renderer to the new one.
     */
    fun setDataSource(newDataSource: DataSource) {
        this.dataSource = newDataSource
        renderer6.attachTo(newDataSource)
    }
}
