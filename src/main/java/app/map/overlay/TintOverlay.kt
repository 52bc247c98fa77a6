/*
 * Map layer on BaseLayer whose update and draw steps do nothing. Its gesture handler always
 * returns false, so it never consumes a touch. onUnload drops its layer data and source
 * references.
 */
package app.map.overlay

import android.content.Context
import app.eventbus.TouchState
import app.map.overlay.ColorRgba
import app.map.RenderContext
import app.render.gl.GraphicContext
import app.render.gl.LayerData
import app.render.gl.LayerSource
import layer.BaseLayer

class TintOverlay(env: RenderContext, context: Context) : BaseLayer(env) {
    private var layerData: LayerData? = null
    private var layerSource: LayerSource? = null

    override fun update2(graphicContext: GraphicContext) {}

    @Synchronized
    override fun drawContent(graphicContext: GraphicContext, renderContext: RenderContext) {}

    override fun onUnload() {
        layerData = null
        layerSource = null
    }

    override fun onDestroy() {}

    override fun handleGesture(gesture: TouchState): Boolean {
        return false
    }

    companion object {
        private val tintColor = ColorRgba(1.0f, 1.0f, 1.0f, 0.0f)
    }
}
