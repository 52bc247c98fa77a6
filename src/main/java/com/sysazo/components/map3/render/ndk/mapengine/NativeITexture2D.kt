/*
 * A texture known by its native handle, passed to materials through setTexture.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeITexture2D {
    val instance: Long
}
