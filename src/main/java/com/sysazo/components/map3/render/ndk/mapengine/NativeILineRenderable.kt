/*
 * A renderable whose geometry is line geometry with its own handle.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeILineRenderable : NativeIRenderable {
    val geometry: NativeILineGeometry
}
