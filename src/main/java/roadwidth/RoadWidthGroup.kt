/*
 * Collects road-width segments into one group that a native multi-segment draws in one call, while
 * also keeping them in a plain list that callers can search by id. Adding goes to both stores, and
 * rendering draws the whole group with one painter, outdoors only.
 */
package roadwidth

import android.content.Context
import app.render.gl.GraphicContext
import com.sysazo.components.common.location.NTFloorData
import com.sysazo.components.map3.render.manager.roadwidth.tool.NTRoadWidthLineStyle
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment

class RoadWidthGroup(private val context: Context) {

    private val multiSegment = NTNvMultiSegment()
    val segments = mutableListOf<RoadWidthSegment>()
    var lineStyle = NTRoadWidthLineStyle(context)

    fun addSegment(segment: RoadWidthSegment) {
        segments.add(segment)
        multiSegment.addSegment(segment)
    }

    /**
     * Returns without drawing anything on indoor floors.
     */
    @Synchronized
    fun render(graphicContext: GraphicContext, camera: NTNvProjectionCamera, floor: NTFloorData, painter: INTNvGLStrokePainter) {
        if (floor.isIndoor) {
            return
        }
        multiSegment.render(graphicContext, camera, painter)
    }
}
