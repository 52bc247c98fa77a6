/*
 * Turns one traffic congestion entry into line collidables, one for each point list, and each
 * collidable gets this object as its renderer. When a hit result comes back through render, the
 * tapped location and this entry's property data are passed to the listener. destroy3 releases the
 * segments and drops the listener. Both methods lock this instance, so a render call cannot
 * interleave with teardown.
 */
package app.traffic

import android.content.Context
import app.render.gl.Collidable
import app.render.gl.DataResult
import app.render.gl.LineCollidable
import app.render.gl.NamedGeoPoint
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionData

class CongestionGeometry(context: Context,
                         private val propertyData: NTTrafficCongestionData,
                         private var listener: CongestionClickListener?,
                         points: List<List<Double>>,

                         private val threshold: Long
) : Collidable.Renderer {

    private var segmentList: ArrayList<LineCollidable> = ArrayList()
    val segments: List<LineCollidable>
        get() = segmentList
    interface CongestionClickListener {
        /**
         * 渋滞図形タップ時のコールバックを提供します。
         * タップされた渋滞のプロパティを返します。
         * @param propertyData プロパティ情報
         * @param location ユーザーが渋滞をタップした地点
         */
        fun onTrafficCongestionClickListener(
            propertyData: NTTrafficCongestionData?,
            location: NTGeoLocation?
        )
    }
    init {
        for(point in points) {
            // Each inner list of coordinates becomes one segment sharing the same threshold.
            segmentList.add(LineCollidable(point, this, threshold))
        }
    }

    @Synchronized
    override fun render(result: DataResult) {
        // Results that are not a NamedGeoPoint give a null location, so no callback fires.
        val location = if(result is NamedGeoPoint) result.geoLocation else null
        location?.let {
            listener?.onTrafficCongestionClickListener(propertyData, location)
        }
    }

    @Synchronized
    fun destroy3() {
        segmentList.forEach {
            it.destroy()
        }
        segmentList.clear()
        // With the listener cleared, any later render call is silently ignored.
        listener = null
    }
}
