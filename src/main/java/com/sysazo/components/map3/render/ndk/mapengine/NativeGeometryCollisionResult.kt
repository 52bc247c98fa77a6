/*
 * Short-lived native holder for a collision query result. `use` creates one, lets the caller's
 * action fill and read it, then destroys it. `toCollisionResult` copies the key string and nearest
 * point out into a `NamedGeoPoint`, so nothing refers to the native object after it is freed.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import android.graphics.PointF
import app.render.gl.NamedGeoPoint

internal class NativeGeometryCollisionResult private constructor() {
    companion object {
        // Creates a temporary native result, passes it to the action and releases it afterwards.
        fun <T> use(action: (NativeGeometryCollisionResult) -> T): T {
            val instance = NativeGeometryCollisionResult()
            // The action's value is captured before destroy, so the action must pull every field
            // it needs out of the native object while it runs.
            val result = action(instance)
            instance.destroy()
            return result
        }
    }

    var instance = ndkCreate()
        private set

    fun destroy() {
        ndkDestroy(instance)
        // Zeroed after freeing so the handle no longer refers to released memory.
        instance = 0
    }

    fun toCollisionResult(): NamedGeoPoint {
        val keyString = ndkGetKeyString(instance)
        val nearestLocation = PointF()
        // Native code writes the point into the new `PointF` through the out parameter.
        ndkGetNearestLocation(instance, nearestLocation)
        return NamedGeoPoint(keyString, nearestLocation)
    }

    private external fun ndkCreate(): Long

    private external fun ndkDestroy(instance: Long): Boolean

    private external fun ndkGetKeyString(instance: Long): String

    private external fun ndkGetNearestLocation(instance: Long, outLocation: PointF): Boolean
}
