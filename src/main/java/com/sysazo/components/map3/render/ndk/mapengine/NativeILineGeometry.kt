/*
 * Line geometry known by its native handle and released through destroy.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeILineGeometry {
    val instance: Long

    fun destroy()
}
