/*
 * Wraps a native geometry collider created with each instance: setDataSource2 hands it a data
 * source, and findNearestWithExpandLocation returns the native nearest-point result for a location
 * and distance unchanged.
 */
package app.render.gl

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.ndk.mapengine.NativeGeometryCollider
import com.sysazo.components.map3.render.ndk.mapengine.NativeIGeometryCollider

class GeometryCollider : Collider {

    val nativeCollider: NativeIGeometryCollider = NativeGeometryCollider()

    override fun setDataSource2(dataSource: DataSource2) {
        nativeCollider.setDataSource(dataSource.native)
    }

    override fun findNearestWithExpandLocation(
        location: NTGeoLocation,
        distance: Double,
    ): NamedGeoPoint {
        return nativeCollider.findNearestWithExpandLocation(location, distance)
    }

}
