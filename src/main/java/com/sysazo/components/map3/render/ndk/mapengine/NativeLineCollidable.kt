/*
 * Wraps a native line collidable handle. setLineLeftShift and destroy both pass that handle to
 * native calls, and destroy then sets the handle to 0, so any call made afterwards passes 0.
 */
package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A line that taps are tested against, built by NativeLineCollidableBuilder.
 */
class NativeLineCollidable(instance: Long) : NativeILineCollidable {

    override var instance: Long = instance
        private set

    override fun setLineLeftShift(shift: Double) {
        ndkSetLineLeftShift(instance, shift)
    }

    override fun destroy() {
        ndkDestroy(instance)
        instance = 0
    }

    private external fun ndkSetLineLeftShift(instance: Long, shift: Double): Boolean
    private external fun ndkDestroy(instance: Long): Boolean
}
