/*
 * Declares a collider, set up and torn down with a graphic context, that searches the data source
 * given to setDataSource; both lookups take a location and an expand value and return a
 * NamedGeoPoint.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.render.gl.NamedGeoPoint
import com.sysazo.components.common.location.NTGeoLocation

/**
 * Finds the collidables of a data source near a place.
 */
interface NativeIGeometryCollider {
    val instance: Long

    fun dispose(graphicContext: NativeGraphicContext)

    fun destroy()

    fun initialize(graphicContext: NativeGraphicContext)

    fun setDataSource(dataSource: NativeIDataSource)

    fun findNearestWithExpandLocation(location: NTGeoLocation, expand: Double): NamedGeoPoint

    fun intersectsExpandLocation(location: NTGeoLocation, expand: Double): NamedGeoPoint
}
