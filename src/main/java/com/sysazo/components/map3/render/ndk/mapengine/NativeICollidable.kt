package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A shape that taps are tested against.
 */
interface NativeICollidable {
    val instance: Long

    fun destroy()
}
