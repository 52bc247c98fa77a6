/*
 * Draws the registered road-width groups in three passes each frame: outlines for every group,
 * then inner lines, then the focused line's outline and inner line on top. Each group's painter is
 * looked up by its line style, and a group whose style has no painter is skipped in that pass.
 * Groups are added and removed under the same lock the draw holds. Nothing is drawn until both
 * painter maps are non-empty.
 */
package roadwidth

import android.content.Context
import app.eventbus.TouchState
import app.map.RenderContext
import app.render.gl.GraphicContext
import com.sysazo.components.map3.render.manager.roadwidth.tool.NTRoadWidthLineStyle
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter
import layer.BaseLayer
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class RoadWidthLayer(private val context: Context, env: RenderContext) : BaseLayer(env) {

    private val inLinePainters = mutableMapOf<NTRoadWidthLineStyle, INTNvGLStrokePainter>()
    private val outLinePainters = mutableMapOf<NTRoadWidthLineStyle, INTNvGLStrokePainter>()
    private val multiSegments = Collections.synchronizedList(LinkedList<RoadWidthGroup>())
    /**
     * Per-frame copy of the registered groups, refilled under the lock at the start of each draw
     * so iteration runs on a snapshot.
     */
    private val visibleSegments = LinkedList<RoadWidthGroup>()
    private var focusedLineId: String? = null
    private var focusedInPainter: INTNvGLStrokePainter? = null
    private var focusedOutPainter: INTNvGLStrokePainter? = null

    private val lock = ReentrantLock()

    override fun update2(graphicContext: GraphicContext) {

    }

    override fun drawContent(graphicContext: GraphicContext, env: RenderContext) {
        // With either map empty nothing is drawn, not even the focused line.
        if (inLinePainters.isEmpty() || outLinePainters.isEmpty()) {
            return
        }

        val camera = env.camera
        camera.setProjectionPerspective()

        // Held for the whole draw, so addMultiSegment and removeMultiSegment wait until the frame
        // finishes.
        lock.withLock {
            visibleSegments.clear()
            visibleSegments.addAll(multiSegments)

            // Outlines go first so every group's inner line lands over all outlines where groups
            // overlap.
            for (segment in visibleSegments) {
                val painter = outLinePainters[segment.lineStyle]
                if (painter != null) {
                    segment.render(graphicContext, env.camera, env.floorData, painter)
                }
            }

            for (segment in visibleSegments) {
                val painter = inLinePainters[segment.lineStyle]
                if (painter != null) {
                    segment.render(graphicContext, env.camera, env.floorData, painter)
                }
            }

            // The focused pass runs last so the focused line stays on top. Like the groups' own
            // passes, it draws only on outdoor floors.
            if (env.floorData.isIndoor) {
                return
            }
            for (segment in visibleSegments) {
                // A null focused id ends the draw. Otherwise, every segment in every group whose
                // id matches is redrawn with the focused painters, outline then inner line.
                val focusedLineId = focusedLineId ?: return
                for (s in segment.segments) {
                    if (s.roadWidthId == focusedLineId) {
                        s.render(graphicContext, env.camera, focusedOutPainter)
                        s.render(graphicContext, env.camera, focusedInPainter)
                    }
                }
            }
        }
    }

    override fun handleGesture(event: TouchState): Boolean {
        return false
    }

    override fun onDestroy() {

    }

    override fun onUnload() {

    }

    fun addMultiSegment(multiSegment: RoadWidthGroup) {
        lock.withLock {
            multiSegments.add(multiSegment)
        }
    }

    fun removeMultiSegment(multiSegment: RoadWidthGroup) {
        lock.withLock {
            multiSegments.remove(multiSegment)
        }
    }

    /**
     * アウトラインPainterのセットです.
     */
    fun setOutLinePainters(outLinePainterMap: Map<NTRoadWidthLineStyle, INTNvGLStrokePainter>) {
        // Replaces the whole map rather than merging, so a style missing from the new map drops
        // out of the outline pass.
        outLinePainters.clear()
        outLinePainters.putAll(outLinePainterMap)
    }

    /**
     * ラインPainterのセットです.
     */
    fun setInLinePainters(inLinePainterMap: Map<NTRoadWidthLineStyle, INTNvGLStrokePainter>) {
        // Same replace behaviour as the outline map, for the inner-line pass.
        inLinePainters.clear()
        inLinePainters.putAll(inLinePainterMap)
    }

    /**
     * フォーカス設定されているRoadWidthIdのラインPainterを設定します.
     */
    fun setFocusedInLinePainter(focusedInLinePainter: INTNvGLStrokePainter, focusedLineId: String?) {
        // Overwrites the id set by setFocusedOutLinePainter, since both setters share one focused
        // id.
        this.focusedLineId = focusedLineId
        focusedInPainter = focusedInLinePainter
    }

    /**
     * フォーカス設定されているRoadWidthIdのアウトラインPainterを設定します.
     */
    fun setFocusedOutLinePainter(focusedOutLinePainter: INTNvGLStrokePainter, focusedLineId: String?) {
        this.focusedLineId = focusedLineId
        focusedOutPainter = focusedOutLinePainter
    }
}
