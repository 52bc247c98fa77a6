/*
 * Polygon geometry known by its native handle and released through destroy.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeIPolygonGeometry {
    val instance: Long

    fun destroy()
}
