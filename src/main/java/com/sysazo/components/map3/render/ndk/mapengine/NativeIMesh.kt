/*
 * A mesh known only by its native handle, passed to materials through setMesh.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeIMesh {
    val instance: Long
}
