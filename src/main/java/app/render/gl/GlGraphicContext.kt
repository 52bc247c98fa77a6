/*
 * Wraps one native GL3 context and acts as the factory and destroyer for the renderer's textures,
 * vertex buffers, meshes and material instances. Each of these is created through the native
 * context and handed back to it for destruction. Clearing and the clear color go through the
 * current render target, and viewport changes go to the screen target. Line width, blending and
 * pixel reads call GLES20 directly, each followed by checkGlError. Quad and fullscreen meshes come
 * from a CachedMeshes instance, which destroy releases and unload resets before the native context
 * is torn down.
 */
package app.render.gl

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import app.geom.Mat4
import app.map.overlay.ColorRgba
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3Context
import java.nio.IntBuffer

/**
 * Each instance owns one NativeGL3Context, which destroy destroys and unload unloads.
 */
class GlGraphicContext private constructor(
    private val context: Context,
    private val nativeContext: NativeGL3Context,
) : GraphicContext {

    /**
     * Returns the display density from the Android context's display metrics, for example 2.0 on a
     * 320 dpi screen.
     */
    override fun getZoom(): Float = context.resources.displayMetrics.density

    constructor(context: Context) : this(context, NativeGL3Context())

    override fun getNative(): NativeGL3Context = nativeContext

    private val projection: Mat4 = Mat4.identity

    private val resourceCache = CachedMeshes()

    private val screenTarget = ClearableRenderTarget.ScreenRenderTarget()

    // Active render target; starts out as the screen target.
    var state: ClearableRenderTarget = screenTarget
        /**
         * Nothing in this class reassigns state, so setClearColor and clear always reach
         * screenTarget.
         */
        private set

    override fun getProjection(): Mat4 = projection

    /**
     * Each get*Renderer/getRenderState call creates a new native material instance; pass it to
     * destroyMaterial(material) to destroy it.
     */
    override fun getRenderState(): DepthMaterial =
        UnlitColorMaterial(nativeContext.createUnlitColorMaterialInstance())

    override fun getPointRenderer(): PositionMaterial {
        return UnlitTextureMaterial(nativeContext.createUnlitTextureMaterialInstance())
    }

    override fun getMapRenderer(): MapCamera {
        return GradationTextureMaterial(nativeContext.createGradationTextureMaterialInstance())
    }

    override fun getTextureRenderer(): TextureMaterial {
        return UnlitDashMaterial(nativeContext.createUnlitColorDashMaterialInstance())
    }

    override fun getShapeMaterial(): ShapeMaterial {
        return FireworksMaterial(nativeContext.createFireworksMaterialInstance())
    }

    override fun getBoundsRenderer(): RectMaterial {
        return MorphingTextureMaterial(nativeContext.createMorphingTextureMaterialInstance())
    }

    fun setViewport(x: Int, y: Int, width: Int, height: Int) {
        // Only the screen target's viewport is changed, whatever state holds.
        screenTarget.setViewport(x, y, width, height)
        checkGlError()
    }

    override fun setClearColor(red: Float, green: Float, blue: Float, alpha: Float) {
        state.clearColor = ColorRgba(red, green, blue, alpha)
        checkGlError()
    }

    override fun clear(color: Boolean, depth: Boolean, stencil: Boolean) {
        state.clear(color, depth, stencil)
    }

    /**
     * Sets the GL line width.
     */
    override fun setLineWidth(width: Float) {
        GLES20.glLineWidth(width)
        checkGlError()
    }

    override fun setBlendMode(capability: BlendMode) {
        // glEnable turns on the mapped capability, and no call in this class disables it again.
        GLES20.glEnable(getBlendCapability(capability))
        checkGlError()
    }

    override fun setBlendFunc(src: BlendFactor, dst: BlendFactor) {
        GLES20.glBlendFunc(getBlendFactor(src), getBlendFactor(dst))
        checkGlError()
    }

    override fun readPixels(x: Int, y: Int, width: Int, height: Int, pixels: IntBuffer) {
        // Each pixel arrives as four unsigned bytes in RGBA order, one int per pixel. The pixels
        // buffer therefore needs room for width times height ints, for example 5000 for a 100 by
        // 50 area.
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
        checkGlError()
    }

    override fun getQuadMesh(): IndexedMesh = resourceCache.getFlatMesh(this)

    override fun getFullscreenMesh(): IndexedMesh = resourceCache.getMesh3d(this)

    override fun flush() {
        nativeContext.refresh()
    }

    override fun createTexture(bitmap: Bitmap, textureOptions: Texture.TextureOptions): Texture {
        return Texture2D.create(nativeContext, bitmap, textureOptions)
    }

    override fun destroyTexture(texture: Texture?) {
        // Each destroy method here ignores a null argument; otherwise it passes the wrapper's
        // native handle to the native context.
        texture?.let { nativeContext.destroyTexture(it.native) }
    }

    override fun destroyMesh(mesh: IndexedMesh?) {
        mesh?.let { nativeContext.destroyMesh(it.native) }
    }

    override fun destroyMeshAndBuffers(mesh: IndexedMesh?) {
        // A null mesh does nothing. Otherwise the vertex buffer is destroyed first, then the index
        // buffer if there is one, then the mesh itself, all through the native context.
        mesh?.let {
            destroyVertexBuffer(it.primitive)
            it.indexBuffer?.let { indexBuffer -> destroyIndexBuffer(indexBuffer) }
            destroyMesh(it)
        }
    }

    override fun createAttributedPrimitive(
        stride: Int,
        positionBuffer: VertexBuffer.PositionBuffer,
        colorBuffer: VertexBuffer.AttributeBuffer,
    ): VertexBuffer {
        // createAttributedPrimitive, createIndexedPrimitive and createPrimitive differ only in the
        // named attribute buffer they give to Gl3VertexBuffer.create: colors, uvs, or none.
        return Gl3VertexBuffer.create(nativeContext, stride, positionBuffer, colors = colorBuffer)
    }

    override fun createIndexedPrimitive(
        stride: Int,
        positionBuffer: VertexBuffer.PositionBuffer,
        uvBuffer: VertexBuffer.Vec2Buffer,
    ): VertexBuffer {
        return Gl3VertexBuffer.create(nativeContext, stride, positionBuffer, uvs = uvBuffer)
    }

    override fun createPrimitive(
        stride: Int,
        positionBuffer: VertexBuffer.PositionBuffer,
    ): VertexBuffer {
        return Gl3VertexBuffer.create(nativeContext, stride, positionBuffer)
    }

    override fun createFullPrimitive(
        itemCount: Int,
        vertexBuffer: VertexBuffer.PositionBuffer,
        colorsBuffer: VertexBuffer.AttributeBuffer,
        uvBuffer: VertexBuffer.Vec2Buffer,
        normalBuffer: VertexBuffer.ComponentBuffer,
        extentBuffer: VertexBuffer.Vec4Buffer,
    ): VertexBuffer {
        return Gl3VertexBuffer.create(nativeContext, itemCount,
            vertexBuffer, colorsBuffer, uvBuffer, normalBuffer, extentBuffer)
    }

    fun destroyIndexBuffer(indexBuffer: IndexBuffer?) {
        indexBuffer?.let { nativeContext.destroyIndexBuffer(it.native) }
    }

    override fun createMesh2(
        offset: Int, count: Int,
        primitiveType: PrimitiveType, vertexBuffer: VertexBuffer,
    ): IndexedMesh {
        // offset, count and primitiveType go both to the native mesh and to the Kotlin Mesh
        // wrapper, which keeps them alongside vertexBuffer.
        val mesh = nativeContext.createMesh(offset, count, primitiveType, vertexBuffer.native)
        // IndexedMesh meshes created here never carry an index buffer.
        return Mesh.create(mesh, offset, count, primitiveType, vertexBuffer, null)
    }

    override fun createMeshFromPrimitive(
        primitiveType: PrimitiveType,
        vertexBuffer: VertexBuffer,
    ): IndexedMesh {
        // The whole buffer is used: offset is 0 and count comes from vertexBuffer.count, so a
        // 12-vertex buffer gives offset 0 and count 12.
        val vboOffset = 0
        val count = vertexBuffer.count
        val internalMesh = nativeContext.createMesh(vboOffset, count, primitiveType, vertexBuffer.native)
        return Mesh.create(internalMesh, vboOffset, count, primitiveType, vertexBuffer, null)
    }

    override fun destroyMaterial(material: Material?) {
        material?.let { nativeContext.destroyMaterialInstance(it.native) }
    }

    override fun destroyVertexBuffer(vertexBuffer: VertexBuffer?) {
        vertexBuffer?.let { nativeContext.destroyVertexBuffer(it.native) }
    }

    fun destroy() {
        // resourceCache.release receives this context before nativeContext.destroy runs.
        resourceCache.release(this)
        nativeContext.destroy()
    }

    fun unload() {
        // The cache is reset before the native context unloads, the same order as destroy.
        resourceCache.reset()
        nativeContext.unload()
    }
}
