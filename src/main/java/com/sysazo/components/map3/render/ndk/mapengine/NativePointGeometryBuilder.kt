/*
 * Gathers latitude/longitude pairs in a native point-geometry builder and turns them into a
 * NativePointGeometry. The constructor is private, so instances come only from builder().
 * addLocation and clear return this, so calls can be chained.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import com.sysazo.components.common.location.NTGeoLocation

class NativePointGeometryBuilder private constructor() {

    companion object {
        fun builder() = NativePointGeometryBuilder()
    }

    var instance: Long = 0
        private set

    init {
        instance = ndkCreate()
    }

    private external fun ndkCreate(): Long
    private external fun ndkAddLocation(instance: Long, latitude: Double, longitude: Double): Long
    private external fun ndkClear(instance: Long): Long
    private external fun ndkBuild(instance: Long): Long
    private external fun ndkDestroy(instance: Long): Boolean

    fun addLocation(location: NTGeoLocation): NativePointGeometryBuilder {
        ndkAddLocation(instance, location.latitude, location.longitude)
        return this
    }

    fun clear(): NativePointGeometryBuilder {
        ndkClear(instance)
        return this
    }

    /**
     * Wraps the built geometry handle in a NativePointGeometry and then destroys the native
     * builder, so each builder serves a single build.
     */
    fun build(): NativePointGeometry {
        val geometryInstance = ndkBuild(instance)
        ndkDestroy(instance)
        return NativePointGeometry(geometryInstance)
    }
}
