/*
 * A renderable whose geometry is polygon geometry with its own handle.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeIPolygonRenderable : NativeIRenderable {
    val geometry: NativeIPolygonGeometry
}
