/*
 * Holds a native index buffer's handle so it implements NativeIIndexBuffer.
 */
package com.sysazo.components.map3.render.ndk.mapengine

class NativeGL3IndexBuffer(override val instance: Long) : NativeIIndexBuffer
