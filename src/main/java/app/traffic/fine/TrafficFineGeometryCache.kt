package app.traffic.fine

import callout.TrafficTypes

class TrafficFineGeometryCache {

    private val geometries = HashMap<TrafficTypes.RoadClass, TrafficFineGeometry>()

    /**
     * Destroys every drawer before clearing the map; entries are released only here.
     */
    fun destroyAll() {
        geometries.forEach {
            it.value.drawer.destroy()
        }
        geometries.clear()
    }

    operator fun get(roadType: TrafficTypes.RoadClass): TrafficFineGeometry? {
        return geometries[roadType]
    }

    val hasGeometries: Boolean
        get() = geometries.isNotEmpty()

    fun add(geometry: TrafficFineGeometry) {
        // A geometry with an existing road type replaces the earlier entry.
        geometries[geometry.roadType] = geometry
    }
}
