/*
 * Keeps at most one geometry per road class and owns their drawers. Replacing an entry or calling
 * destroyAll destroys the drawers that leave the map.
 */
package app.traffic.fine

import callout.TrafficTypes

class TrafficFineGeometryCache {

    private val geometries = HashMap<TrafficTypes.RoadClass, TrafficFineGeometry>()

    /**
     * Destroys every drawer before clearing the map; entries are released here or when replaced.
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
        val previous = geometries.put(geometry.roadType, geometry)
        // Adding the same instance again keeps its drawer alive. Adding A and then B for one road
        // class destroys A's drawer.
        if (previous != null && previous !== geometry) previous.drawer.destroy()
    }
}
