/*
 * Wraps a native geometry collider that is created when the object is constructed. `initialize`
 * and `dispose` tie it to a graphic context, and `destroy` frees the collider itself. Queries take
 * a location and an expand distance. Each one borrows a temporary native result through
 * `NativeGeometryCollisionResult.use`, lets native code fill it, and converts it to a
 * `NamedGeoPoint` before that result is freed.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import com.sysazo.components.common.location.NTGeoLocation
import app.render.gl.NamedGeoPoint

internal class NativeGeometryCollider : NativeIGeometryCollider {
    override var instance: Long = ndkCreate()
        private set

    override fun dispose(graphicContext: NativeGraphicContext) {
        // Passes the graphic context's handle. Unlike `destroy`, this leaves `instance` untouched.
        ndkDispose(instance, graphicContext.instance)
    }

    override fun destroy() {
        ndkDestroy(instance)
        // Zeroing the handle stops it from pointing at the freed native collider.
        instance = 0
    }

    override fun initialize(graphicContext: NativeGraphicContext) {
        ndkInitialize(instance, graphicContext.instance)
    }

    override fun setDataSource(dataSource: NativeIDataSource) {
        ndkSetDataSource(instance, dataSource.instance)
    }

    override fun findNearestWithExpandLocation(location: NTGeoLocation, expand: Double): NamedGeoPoint {
        // `toCollisionResult` has to run inside the block, because `use` destroys the native
        // result as soon as the lambda returns. The Boolean from the query is not checked, so the
        // result is read either way.
        return NativeGeometryCollisionResult.use {
            ndkFindNearestWithExpandLocation(instance, location.latitude, location.longitude, expand, it.instance)
            return@use it.toCollisionResult()
        }
    }

    override fun intersectsExpandLocation(location: NTGeoLocation, expand: Double): NamedGeoPoint {
        // Same shape as the nearest search, but it runs the native intersection query.
        return NativeGeometryCollisionResult.use {
            ndkIntersectsExpandLocation(instance, location.latitude, location.longitude, expand, it.instance)
            return@use it.toCollisionResult()
        }
    }

    private external fun ndkCreate(): Long

    private external fun ndkDestroy(instance: Long): Boolean

    private external fun ndkDispose(instance: Long, instance1: Long): Boolean

    private external fun ndkInitialize(instance: Long, instance1: Long): Boolean

    private external fun ndkSetDataSource(instance: Long, instance1: Long): Boolean

    private external fun ndkFindNearestWithExpandLocation(
        instance: Long,
        latitude: Double,
        longitude: Double,
        expand: Double,
        resultInstance: Long,
    ): Boolean

    private external fun ndkIntersectsExpandLocation(
        instance: Long,
        latitude: Double,
        longitude: Double,
        expand: Double,
        resultInstance: Long,
    ): Boolean
}
