/*
 * The GL3 graphic context of the native engine. It creates a native context handle when built, and
 * each factory asks native code for a new object under that handle and wraps the returned long in
 * its Kotlin type. Meshes are built from a range of a vertex buffer, and textures wrap an existing
 * texture with a given size. The destroy methods hand an object's handle back to this context to
 * be freed. refresh, unload and destroy act on the context itself, and destroy sets the handle to
 * zero.
 */
package com.sysazo.components.map3.render.ndk.mapengine

import app.render.gl.PrimitiveType
import app.render.gl.Texture

/**
 * The GL3 graphic context of the native engine: it makes materials, meshes and textures and
 * frees them again.
 */
class NativeGL3Context : NativeGraphicContext {

    companion object {
        /**
         * Runs when the class is initialized, so both libraries are loaded before the instance
         * property calls ndkCreate.
         */
        init {
            System.loadLibrary("NvShared")
            System.loadLibrary("NvRenderer")
        }
    }

    /**
     * Readable by anyone but set only here; zero after destroy.
     */
    override var instance: Long = ndkCreate()
        private set

    /**
     * Internal to the module; each call makes a new native material and wraps its handle.
     */
    internal fun createUnlitColorMaterialInstance() =
        NativeGL3UnlitColorMaterialInstance(ndkCreateUnlitColorMaterialInstance(instance))

    internal fun createUnlitTextureMaterialInstance() =
        NativeGL3UnlitTextureMaterialInstance(ndkCreateUnlitTextureMaterialInstance(instance))

    internal fun createUnlitColorDashMaterialInstance() =
        NativeGL3UnlitColorDashMaterialInstance(ndkCreateUnlitColorDashMaterialInstance(instance))

    /**
     * Public factories; each returns a new wrapper around the handle native code returned.
     */
    fun createGradationTextureMaterialInstance() =
        NativeGL3GradationTextureMaterialInstance(ndkCreateGradationTextureMaterialInstance(instance))

    fun createFireworksMaterialInstance() =
        NativeGL3FireworksMaterialInstance(ndkCreateFireworksMaterialInstance(instance))

    fun createMorphingTextureMaterialInstance() =
        NativeGL3MorphingTextureMaterialInstance(ndkCreateMorphingTextureMaterialInstance(instance))

    fun createMesh(offset: Int, count: Int, primitiveType: PrimitiveType, vertexBuffer: NativeIVertexBuffer) =
        NativeGL3Mesh(ndkCreateMesh(instance, offset, count, primitiveType.value, vertexBuffer.instance))

    fun wrapTexture2D(texturePtr: Int, width: Int, height: Int, options: Texture.TextureOptions) =
        NativeGL3Texture2D(ndkWrapTexture2D(instance, texturePtr, width, height), width, height, texturePtr)

    fun destroyMesh(mesh: NativeIMesh) {
        // Frees the native object by handle; the Kotlin wrapper keeps its own handle value.
        ndkDestroyMesh(instance, mesh.instance)
    }

    fun destroyTexture(texture: NativeITexture2D) {
        ndkDestroyTexture(instance, texture.instance)
    }

    fun destroyIndexBuffer(indexBuffer: NativeIIndexBuffer?) {
        // A null buffer returns before any native call.
        indexBuffer ?: return
        ndkDestroyIndexBuffer(instance, indexBuffer.instance)
    }

    fun destroyMaterialInstance(materialInstance: NativeIMaterialInstance) {
        ndkDestroyMaterialInstance(instance, materialInstance.instance)
    }

    fun destroyVertexBuffer(vertexBuffer: NativeIVertexBuffer) {
        ndkDestroyVertexBuffer(instance, vertexBuffer.instance)
    }

    /** Drops what the context caches between frames. */
    fun refresh() {
        ndkRefresh(instance)
    }

    /** Forgets the GL objects after the GL context is lost; the handle stays. */
    fun unload() {
        ndkUnload(instance)
    }

    fun destroy() {
        ndkDestroy(instance)
        // The handle is zeroed after the native context is freed.
        instance = 0
    }

    private external fun ndkCreate(): Long
    private external fun ndkDestroy(instance: Long): Boolean
    private external fun ndkRefresh(instance: Long): Boolean
    private external fun ndkUnload(instance: Long): Boolean
    private external fun ndkCreateUnlitColorMaterialInstance(instance: Long): Long
    private external fun ndkCreateUnlitTextureMaterialInstance(instance: Long): Long
    private external fun ndkCreateUnlitColorDashMaterialInstance(instance: Long): Long
    private external fun ndkCreateGradationTextureMaterialInstance(instance: Long): Long
    private external fun ndkCreateFireworksMaterialInstance(instance: Long): Long
    private external fun ndkCreateMorphingTextureMaterialInstance(instance: Long): Long
    private external fun ndkCreateMesh(instance: Long, offset: Int, count: Int, primitiveType: Int, vertexBuffer: Long): Long
    private external fun ndkWrapTexture2D(instance: Long, texturePtr: Int, width: Int, height: Int): Long
    private external fun ndkDestroyMesh(instance: Long, mesh: Long): Boolean
    private external fun ndkDestroyTexture(instance: Long, texture: Long): Boolean
    private external fun ndkDestroyIndexBuffer(instance: Long, indexBuffer: Long): Boolean
    private external fun ndkDestroyMaterialInstance(instance: Long, materialInstance: Long): Boolean
    private external fun ndkDestroyVertexBuffer(instance: Long, vertexBuffer: Long): Boolean
}
