/*
 * Draws roadside tree segments as strokes styled by a StrokeStyle. Nothing draws until setConfig
 * has supplied a style. Each draw builds a stroke painter from that style, renders every segment
 * with the camera, then destroys the painter, so no painter outlives a draw. Segments are added
 * and removed under the layer's lock, which drawContent also holds.
 */
package map.roadside

import app.eventbus.TouchState
import app.layer.StrokeStyle
import app.layer.StrokeStyleUtils
import app.map.RenderContext
import app.render.gl.GraphicContext
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadsideTreeMultiSegment
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter
import layer.BaseLayer

class RoadsideTreeMultiSegmentLayer(env: RenderContext) : BaseLayer(env) {
    /**
     * Once set, this stays set, because setConfig ignores null.
     */
    private var config: StrokeStyle? = null
    private var strokePainter: INTNvGLStrokePainter? = null
    private val segments = arrayListOf<NTRoadsideTreeMultiSegment>()

    private fun renderSegments(gc: GraphicContext, env: RenderContext) {
        val config = config ?: return

        if (segments.isEmpty()) return

        // A new painter is made on every draw, so a changed config applies at the next frame.
        strokePainter = StrokeStyleUtils.painterOf(config)

        val renderedSegments = mutableSetOf<NTRoadsideTreeMultiSegment>()

        for (segment in segments) {
            segment.render(gc, env.camera, strokePainter)
            renderedSegments.add(segment)
        }

        // The painter is destroyed with the same graphic context it drew with and then cleared, so
        // the destroy and unload hooks find nothing left after a finished draw.
        strokePainter?.destroy(gc)
        strokePainter = null
    }

    override fun update2(gc: GraphicContext) {
    }

    @Synchronized
    override fun drawContent(gc: GraphicContext?, env: RenderContext?) {
        // Without both contexts nothing is drawn and no painter is made.
        if (gc == null || env == null) return
        renderSegments(gc, env)
    }

    override fun handleGesture(state: TouchState): Boolean {
        return false
    }

    @Synchronized
    fun addSegment(segment: NTRoadsideTreeMultiSegment?) {
        if (segment == null) return
        segments.add(segment)
    }

    @Synchronized
    fun removeSegment(segment: NTRoadsideTreeMultiSegment?) {
        if (segment == null) return
        segments.remove(segment)
    }

    override fun onDestroy() {
        strokePainter?.destroy(null)
    }

    override fun onUnload() {
        strokePainter?.onUnload()
    }

    fun setConfig(config: StrokeStyle?) {
        // A null config is ignored, so an existing style cannot be cleared here.
        if (config == null) return
        this.config = config
    }
}
