/*
 * Chained builder for native line geometry, with a native builder allocated at construction.
 * Locations are added as flat double lists and `build` returns a `NativeLineGeometry`, freeing the
 * builder afterwards.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativeLineGeometryBuilder private constructor() {
    companion object {
        fun builder() = NativeLineGeometryBuilder()
    }

    var instance: Long = ndkCreate()
        private set

    private external fun ndkCreate(): Long

    private external fun ndkDestroy(instance: Long): Boolean

    private external fun ndkBuild(instance: Long): Long

    private external fun ndkAddLocations(instance: Long, doubleArray: DoubleArray, isClosed: Boolean): Long

    private external fun ndkClear(instance: Long): Long

    /**
     * Lines count as closed unless the caller passes false.
     */
    fun addLocations(locations: List<Double>, isClosed: Boolean = true) = apply {
        val doubleArray = locations.toDoubleArray()
        ndkAddLocations(instance, doubleArray, isClosed)
    }

    fun build(): NativeLineGeometry {
        // The handle is taken before the builder is destroyed, so `build` ends the builder's use.
        val result = ndkBuild(instance)
        ndkDestroy(instance)
        return NativeLineGeometry(result)
    }

    fun clear() = apply {
        ndkClear(instance)
    }
}
