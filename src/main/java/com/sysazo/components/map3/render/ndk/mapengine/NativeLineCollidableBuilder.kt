/*
 * Chained builder for a native line collidable. Locations and priority are set on a native builder
 * allocated at construction. `build` produces the collidable and frees the builder, so it must be
 * the last call.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativeLineCollidableBuilder private constructor() {
    companion object {
        fun builder() = NativeLineCollidableBuilder()
    }

    var instance: Long = ndkCreate()
        private set

    private external fun ndkCreate(): Long

    private external fun ndkDestroy(instance: Long): Boolean

    private external fun ndkBuild(instance: Long): Long

    private external fun ndkClear(instance: Long): Long

    private external fun ndkSetLocations(instance: Long, doubleArray: DoubleArray, isClosed: Boolean): Boolean

    private external fun ndkSetPriority(instance: Long, priority: Long): Boolean

    fun build(): NativeLineCollidable {
        // Builds first, then frees the native builder; the result handle is wrapped in
        // `NativeLineCollidable`.
        val result = ndkBuild(instance)
        ndkDestroy(instance)
        return NativeLineCollidable(result)
    }

    fun clear() = apply {
        ndkClear(instance)
    }

    fun setLocations(locations: List<Double>, isClosed: Boolean) = apply {
        // The list of boxed doubles is copied into a primitive `DoubleArray` for the native call.
        val doubleArray = locations.toDoubleArray()
        ndkSetLocations(instance, doubleArray, isClosed)
    }

    fun setPriority(priority: Long) = apply {
        ndkSetPriority(instance, priority)
    }
}
