package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A graphic context of the native engine.
 */
interface NativeGraphicContext {
    val instance: Long
}
