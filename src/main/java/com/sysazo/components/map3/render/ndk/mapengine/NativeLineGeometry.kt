/*
 * Wraps a native line geometry handle; destroy releases it through ndkDestroy and then sets
 * instance to 0.
 */
package com.sysazo.components.map3.render.ndk.mapengine

/**
 * Lines built by NativeLineGeometryBuilder.
 */
class NativeLineGeometry(instance: Long) : NativeILineGeometry {

    override var instance: Long = instance
        private set

    override fun destroy() {
        ndkDestroy(instance)
        instance = 0
    }

    private external fun ndkDestroy(instance: Long): Boolean
}
