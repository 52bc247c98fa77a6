/*
 * A collidable that also takes a left shift through setLineLeftShift.
 */
package com.sysazo.components.map3.render.ndk.mapengine

interface NativeILineCollidable : NativeICollidable {
    fun setLineLeftShift(shift: Double)
}
