/*
 * Exposes the id of its road-width data so the layer can match segments against the focused id.
 */
package roadwidth

import com.sysazo.components.map3.render.manager.roadwidth.NTRoadWidthData
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment

class RoadWidthSegment(private val roadWidthData: NTRoadWidthData) : NTNvLocationSegment() {

    val roadWidthId: String
        get() = roadWidthData.roadWidthId
}
