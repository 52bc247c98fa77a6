package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A rectangle between two corners, built by NativeGL3RectPolygonGeometryBuilder.
 */
class NativeRectPolygonGeometry(instance: Long) : NativeIPolygonGeometry {

    override var instance: Long = instance
        private set

    override fun destroy() {
        ndkDestroy(instance)
        instance = 0
    }

    private external fun ndkDestroy(instance: Long): Boolean
}
