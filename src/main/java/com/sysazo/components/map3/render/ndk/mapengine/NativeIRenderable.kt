package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A geometry with the material that draws it, held by a data source under a name.
 */
interface NativeIRenderable {
    val instance: Long
    val materialInstance: NativeIMaterialInstance
    val priority: Long

    fun destroy()

    fun dispose(graphicContext: NativeGraphicContext)

    fun initialize(graphicContext: NativeGraphicContext)
}
