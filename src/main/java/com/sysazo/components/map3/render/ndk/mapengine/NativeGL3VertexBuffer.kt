/*
 * Holds a native vertex buffer's handle so it implements NativeIVertexBuffer.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativeGL3VertexBuffer(override val instance: Long) : NativeIVertexBuffer
