/*
 * A renderable whose geometry is point geometry with its own handle.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeIPointRenderable : NativeIRenderable {
    val geometry: NativeIPointGeometry
}
