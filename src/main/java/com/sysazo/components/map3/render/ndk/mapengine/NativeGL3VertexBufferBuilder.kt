/*
 * Builds a native GL3 vertex buffer. A native builder is allocated with the given capacity when
 * the object is constructed. Each attribute method records one VBO layout (buffer id, GL type,
 * components per vertex, stride) on that builder and returns `this` for chaining. `build` turns
 * the collected layout into a buffer on the given context and then destroys the native builder, so
 * it must be the last call.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.render.gl.Gl3VertexBuffer.BufferInfo

class NativeGL3VertexBufferBuilder private constructor(capacity: Int) {
    companion object {
        fun builder(capacity: Int) = NativeGL3VertexBufferBuilder(capacity)
    }

    /**
     * Allocated at construction; `capacity` is passed straight to native code.
     */
    var instance: Long = ndkCreate(capacity)
        private set

    private external fun ndkCreate(capacity: Int): Long

    private external fun ndkDestroy(instance: Long): Boolean

    private external fun ndkBuild(instance: Long, gl3Instance: Long): Long

    private external fun ndkPositions(instance: Long, vboPtr: Int, glType: Int, coordsPerVertex: Int, stride: Int): Long

    private external fun ndkNormals(instance: Long, vboPtr: Int, glType: Int, coordsPerVertex: Int, stride: Int): Long

    private external fun ndkColors(instance: Long, vboPtr: Int, glType: Int, coordsPerVertex: Int, stride: Int): Long

    private external fun ndkUvs(instance: Long, vboPtr: Int, glType: Int, coordsPerVertex: Int, stride: Int): Long

    private external fun ndkExtrusions(instance: Long, vboPtr: Int, glType: Int, coordsPerVertex: Int, stride: Int): Long

    /**
     * Positions take a non-null `BufferInfo`, unlike the other attributes, which are optional.
     */
    fun positions(buffer: BufferInfo) = apply {
        ndkPositions(instance, buffer.vboPtr, buffer.glType, buffer.coordsPerVertex, buffer.stride)
    }

    fun colors(info: BufferInfo?) = apply {
        // A null attribute leaves the `apply` block early, so the builder comes back unchanged and
        // chaining goes on.
        info ?: return@apply
        ndkColors(instance, info.vboPtr, info.glType, info.coordsPerVertex, info.stride)
    }

    fun normals(info: BufferInfo?) = apply {
        info ?: return@apply
        ndkNormals(instance, info.vboPtr, info.glType, info.coordsPerVertex, info.stride)
    }

    fun uvs(info: BufferInfo?) = apply {
        info ?: return@apply
        ndkUvs(instance, info.vboPtr, info.glType, info.coordsPerVertex, info.stride)
    }

    fun extrusions(info: BufferInfo?) = apply {
        info ?: return@apply
        ndkExtrusions(instance, info.vboPtr, info.glType, info.coordsPerVertex, info.stride)
    }

    /**
     * The native result is read before the builder is freed; the returned handle is then wrapped
     * in `NativeGL3VertexBuffer`.
     */
    fun build(gl3Context: NativeGL3Context): NativeGL3VertexBuffer {
        val result = ndkBuild(instance, gl3Context.instance)
        ndkDestroy(instance)
        return NativeGL3VertexBuffer(result)
    }
}
