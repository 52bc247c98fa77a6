/*
 * Keeps, for each congestion key, a list of congestion geometries and at most one label line
 * geometry, and owns their teardown.
 */
package app.traffic

import app.render.gl.LineGeometry2
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionDataKey

class CongestionGeometryRegistry {
    private val labelsByKey = HashMap<NTTrafficCongestionDataKey, LineGeometry2>()
    private val geometriesByKey = HashMap<NTTrafficCongestionDataKey, MutableList<CongestionGeometry>>()

    fun addGeometry( congestionDataKey: NTTrafficCongestionDataKey, geometry: CongestionGeometry) {

        // The first add for a key creates its list. Adding the same geometry twice stores it
        // twice.
        if (!geometriesByKey.containsKey(congestionDataKey)) {
            geometriesByKey[congestionDataKey] = ArrayList()
        }
        geometriesByKey[congestionDataKey]?.add(geometry)
    }

    fun destroyAll() {
        geometriesByKey.forEach {
            it.value.forEach {geometry -> geometry.destroy3() }
        }

        // Entries are destroyed first, then the maps are emptied, so nothing is left referencing
        // destroyed objects.
        geometriesByKey.clear()

        labelsByKey.forEach {
            it.value.destroy()
        }
        labelsByKey.clear()
    }

    fun getGeometries(congestionDataKey: NTTrafficCongestionDataKey): List<CongestionGeometry>? {
        return geometriesByKey[congestionDataKey]
    }

    fun getLabel(congestionDataKey: NTTrafficCongestionDataKey): LineGeometry2? {
        return labelsByKey[congestionDataKey]
    }

    fun putLabel(congestionDataKey: NTTrafficCongestionDataKey, geometry: LineGeometry2) {
        // Replacing a label destroys the old one. Putting the same instance again keeps it alive.
        val previous = labelsByKey.put(congestionDataKey, geometry)
        if (previous != null && previous !== geometry) {
            previous.destroy()
        }
    }


}
