/*
 * Pairs one traffic fine data record with a line geometry built from its point lists. It exposes
 * the record's road class and that geometry as drawer.
 */
package app.traffic.fine

import android.content.Context
import app.render.gl.LineGeometry2
import callout.TrafficTypes
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficFineData

class TrafficFineGeometry(
        context: Context,
        private val mFineData: NTTrafficFineData,
        mPoints: List<List<Double>>
) {
    private val renderer = LineGeometry2(mPoints)

    val roadType: TrafficTypes.RoadClass
        get() = mFineData.detailRoadType

    val drawer
        get() = renderer
}
