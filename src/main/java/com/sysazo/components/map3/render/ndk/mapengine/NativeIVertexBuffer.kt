/*
 * A vertex buffer exposed only through the native handle in instance.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeIVertexBuffer {
    val instance: Long
}
