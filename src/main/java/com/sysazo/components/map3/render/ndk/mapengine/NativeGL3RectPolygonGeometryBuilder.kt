/*
 * Creates native rectangle polygon geometry from two corners stored by builder(). build passes the
 * corners' latitudes as bottom and top and their longitudes as left and right, then wraps the
 * returned handle.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import com.sysazo.components.common.location.NTGeoLocation

class NativeGL3RectPolygonGeometryBuilder private constructor(
    private val bottomLeft: NTGeoLocation,
    private val topRight: NTGeoLocation,
) {

    companion object {
        fun builder(bottomLeft: NTGeoLocation, topRight: NTGeoLocation) =
            NativeGL3RectPolygonGeometryBuilder(bottomLeft, topRight)
    }

    /**
     * Each call runs ndkBuild again and wraps the handle in a new object.
     */
    fun build(): NativeRectPolygonGeometry {
        return NativeRectPolygonGeometry(
            ndkBuild(bottomLeft.latitude, bottomLeft.longitude, topRight.latitude, topRight.longitude)
        )
    }

    private external fun ndkBuild(bottom: Double, left: Double, top: Double, right: Double): Long
}
