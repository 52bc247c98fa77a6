/*
 * Wraps a native line renderable and passes its stored handle to native code for each lifecycle
 * and styling call. The constructor fetches the handle from the geometry's handle, the material
 * instance's handle and the priority, so both objects must already hold their own handles.
 * initialize and dispose also pass the graphic context's handle. destroy releases the native
 * object and sets the handle back to 0.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativeLineRenderable(
    override val geometry: NativeILineGeometry,
    override val materialInstance: NativeIMaterialInstance,
    override val priority: Long
) : NativeILineRenderable {

    /**
     * Handle returned by ndkCreate; only this class can set it, and destroy resets it to 0.
     */
    override var instance: Long = 0
        private set

    init {
        instance = ndkCreate(geometry.instance, materialInstance.instance, priority)
    }

    private external fun ndkCreate(geometryInstance: Long, materialInstance: Long, priority: Long): Long
    private external fun ndkDestroy(instance: Long): Boolean
    private external fun ndkDispose(instance: Long, graphicContextInstance: Long): Boolean
    private external fun ndkInitialize(instance: Long, graphicContextInstance: Long): Boolean
    private external fun ndkSetLineColorArray(instance: Long, colors: IntArray): Boolean
    private external fun ndkSetLineWidthArray(instance: Long, widths: FloatArray): Boolean
    private external fun ndkUseArrow(instance: Long, enabled: Boolean): Boolean
    private external fun ndkUseCaps(instance: Long, enabled: Boolean): Boolean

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

    /**
     * The list is unboxed into an IntArray because the native method takes a primitive int array,
     * and setLineWidthArray does the same with a FloatArray.
     */
    fun setLineColorArray(colorArray: List<Int>) {
        ndkSetLineColorArray(instance, colorArray.toIntArray())
    }

    fun setLineWidthArray(widthArray: List<Float>) {
        ndkSetLineWidthArray(instance, widthArray.toFloatArray())
    }

    fun useArrow(enabled: Boolean) {
        ndkUseArrow(instance, enabled)
    }

    fun useCap(enabled: Boolean) {
        ndkUseCaps(instance, enabled)
    }
}
