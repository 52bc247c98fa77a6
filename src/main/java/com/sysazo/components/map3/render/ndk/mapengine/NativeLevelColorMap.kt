/*
 * Wraps a native map from level values to RGBA colours, created at construction. Entries are added
 * one level and colour at a time, can be cleared, and the native object is freed by `destroy`.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.map.overlay.ColorRgba

internal class NativeLevelColorMap {
    var instance: Long = ndkCreate()
        private set

    fun addLevelColor(level: Float, color: ColorRgba) {
        // The colour is sent as four floats with its level.
        ndkAddLevelColor(instance, level, color.red, color.green, color.blue, color.alpha)
    }

    fun clear() {
        ndkClear(instance)
    }

    fun getSize() {
        ndkGetSize(instance)
    }

    fun destroy() {
        ndkDestroy(instance)
        // Zeroes the handle after the native map is freed.
        instance = 0
    }

    private external fun ndkCreate(): Long

    private external fun ndkDestroy(instance: Long): Boolean

    private external fun ndkAddLevelColor(instance: Long, level: Float, r: Float, g: Float, b: Float, a: Float): Boolean

    private external fun ndkClear(instance: Long): Boolean

    private external fun ndkGetSize(instance: Long): Int
}
