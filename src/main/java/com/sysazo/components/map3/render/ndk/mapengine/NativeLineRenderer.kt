/*
 * Owns a native line renderer that the constructor creates with no arguments, and forwards every
 * call to native code along with that stored handle. setDataSource passes the data source's
 * handle, and draw passes the graphic context's handle and the camera's native value.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera

class NativeLineRenderer : NativeILineRenderer {

    /**
     * Native handle set in init; its setter is private, and destroy clears it to 0.
     */
    override var instance: Long = 0
        private set

    init {
        instance = ndkCreate()
    }

    private external fun ndkCreate(): Long
    private external fun ndkDestroy(instance: Long): Boolean
    private external fun ndkDispose(instance: Long, graphicContextInstance: Long): Boolean
    private external fun ndkDraw(instance: Long, graphicContextInstance: Long, native: Long): Boolean
    private external fun ndkInitialize(instance: Long, graphicContextInstance: Long): Boolean
    private external fun ndkSetDataSource(instance: Long, dataSourceInstance: Long): Boolean

    override fun destroy() {
        ndkDestroy(instance)
        instance = 0
    }

    override fun dispose(graphicContext: NativeGraphicContext) {
        ndkDispose(instance, graphicContext.instance)
    }

    /**
     * Returns the Boolean that the native draw reports for this context and camera.
     */
    override fun draw(graphicContext: NativeGraphicContext, camera: NTNvProjectionCamera): Boolean {
        return ndkDraw(instance, graphicContext.instance, camera.native)
    }

    override fun initialize(graphicContext: NativeGraphicContext) {
        ndkInitialize(instance, graphicContext.instance)
    }

    override fun setDataSource(dataSource: NativeIDataSource) {
        ndkSetDataSource(instance, dataSource.instance)
    }
}
