/*
 * Declares a point renderer fed by setDataSource, set up and torn down with a graphic context, and
 * drawing with that context and a camera.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera

/**
 * Draws the point renderables of its data source.
 */
interface NativeIPointRenderer {
    val instance: Long

    fun destroy()

    fun dispose(graphicContext: NativeGraphicContext)

    fun draw(graphicContext: NativeGraphicContext, camera: NTNvProjectionCamera): Boolean

    fun initialize(graphicContext: NativeGraphicContext)

    fun setDataSource(dataSource: NativeIDataSource)
}
