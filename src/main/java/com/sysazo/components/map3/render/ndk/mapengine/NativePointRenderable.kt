/*
 * Wraps a native point renderable created from the handles of a geometry and a material instance.
 * priority is kept as a Kotlin property but is not passed to ndkCreate. initialize and dispose
 * forward the stored handle with the graphic context's handle, and destroy releases the native
 * object and resets the handle to 0.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativePointRenderable(
    override val geometry: NativeIPointGeometry,
    override val materialInstance: NativeIMaterialInstance,
    override val priority: Long
) : NativeIPointRenderable {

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
        instance = 0
    }

    override fun dispose(graphicContext: NativeGraphicContext) {
        ndkDispose(instance, graphicContext.instance)
    }

    override fun initialize(graphicContext: NativeGraphicContext) {
        ndkInitialize(instance, graphicContext.instance)
    }
}
