/*
 * Wraps a native polygon renderable built in the constructor from the geometry's handle and the
 * material instance's handle. priority is kept only as a Kotlin property. initialize and dispose
 * send the stored handle along with the graphic context's handle, and destroy hands the handle to
 * native destruction.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativePolygonRenderable(
    override val geometry: NativeIPolygonGeometry,
    override val materialInstance: NativeIMaterialInstance,
    override val priority: Long
) : NativeIPolygonRenderable {
    /**
     * Native handle returned by ndkCreate; its setter is private.
     */
    override var instance: Long = 0
        private set

    init {
        instance = ndkCreate(geometry.instance, materialInstance.instance)
    }

    private external fun ndkCreate(geometryInstance: Long, materialInstance: Long): Long
    private external fun ndkDestroy(instance: Long): Boolean
    private external fun ndkDispose(instance: Long, graphicContextInstance: Long): Boolean
    private external fun ndkInitialize(instance: Long, graphicContextInstance: Long): Boolean

    override fun destroy() {
        ndkDestroy(instance)
    }

    override fun dispose(graphicContext: NativeGraphicContext) {
        ndkDispose(instance, graphicContext.instance)
    }

    override fun initialize(graphicContext: NativeGraphicContext) {
        ndkInitialize(instance, graphicContext.instance)
    }
}
