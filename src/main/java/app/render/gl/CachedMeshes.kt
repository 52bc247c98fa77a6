/*
 * Lazily builds and caches two four-vertex triangle-fan meshes whose vertex buffers all start
 * zero-filled: one with two-component positions, one with three-component positions. getFlatMesh
 * and getMesh3d create a mesh on first use through the given context and return the same object
 * until release or reset drops it. release hands each mesh to the context for destruction, while
 * reset only forgets them. Either way, the next get call builds a fresh mesh.
 */
package app.render.gl

/**
 * キャッシュされたMesh.
 */
class CachedMeshes {
    /**
     * Null until getFlatMesh first runs, and null again after release or reset.
     */
    private var flatMesh: IndexedMesh? = null
    private var mesh3d: IndexedMesh? = null

    private fun createFlatMesh(graphicContext: GraphicContext): IndexedMesh {
        // Eight zero floats: four vertices of two components each, which matches the position
        // buffer's component count 2 and length 8 below.
        val floatBuffer = BufferUtils.toDirectFloatBuffer(
            FloatArray(8)
        )
        val positionBuffer = VertexBuffer.PositionBuffer(floatBuffer, 2, 8)
        // Per-vertex buffers are sized as components × 4 vertices; for example, 4 components × 4
        // vertices = 16 floats.
        val attributeBuffer = VertexBuffer.AttributeBuffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 4)
            ),
            4, 4 * 4
        )
        val vec2Buffer = VertexBuffer.Vec2Buffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 2)
            ),
            2, 8
        )
        val compBuffer = VertexBuffer.ComponentBuffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 4)
            ),
            4, 16
        )
        val vec4Buffer = VertexBuffer.Vec4Buffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 4)
            ), 4, 16
        )

        // The vertex count 4 must agree with the four vertices each buffer above is sized for.
        val vertexBuffer = graphicContext.createFullPrimitive(
            4,
            positionBuffer,
            attributeBuffer,
            vec2Buffer,
            compBuffer,
            vec4Buffer,
        )

        // Draws vertices 0 through 3 as a fan, which yields two triangles that share vertex 0.
        val mesh = graphicContext.createMesh2(
            0,
            4,
            PrimitiveType.TRIANGLE_FAN,
            vertexBuffer
        )
        return mesh
    }

    private fun createMesh3d(graphicContext: GraphicContext): IndexedMesh {
        // Twelve zero floats: four vertices of three components each. Every other buffer uses the
        // same layout as the flat mesh.
        val floatBuffer = BufferUtils.toDirectFloatBuffer(
            FloatArray(12)
        )
        val positionBuffer =
            VertexBuffer.PositionBuffer(
                floatBuffer,
                3,
                12
            )
        val attributeBuffer = VertexBuffer.AttributeBuffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 4)
            ),
            4, 4 * 4
        )
        val vec2Buffer = VertexBuffer.Vec2Buffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 2)
            ),
            2, 8
        )
        val compBuffer = VertexBuffer.ComponentBuffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 4)
            ),
            4, 16
        )
        val vec4Buffer = VertexBuffer.Vec4Buffer(
            BufferUtils.toDirectFloatBuffer(
                FloatArray(4 * 4)
            ), 4, 16
        )

        val vertexBuffer = graphicContext.createFullPrimitive(
            4,
            positionBuffer,
            attributeBuffer,
            vec2Buffer,
            compBuffer,
            vec4Buffer,
        )

        val mesh = graphicContext.createMesh2(
            0,
            4,
            PrimitiveType.TRIANGLE_FAN,
            vertexBuffer
        )
        return mesh
    }

    /**
     * Each mesh is passed to destroyMeshAndBuffers before its reference is dropped. The next get
     * call builds a new one.
     */
    fun release(graphicContext: GraphicContext) {
        // If a mesh was never built, the field is still null when it reaches
        // destroyMeshAndBuffers.
        graphicContext.destroyMeshAndBuffers(flatMesh)
        flatMesh = null
        graphicContext.destroyMeshAndBuffers(mesh3d)
        mesh3d = null
    }

    fun getFlatMesh(graphicContext: GraphicContext): IndexedMesh {
        // On the first call the mesh is created with this context and stored through also. Later
        // calls return the cached mesh, whatever context they pass.
        val mesh = flatMesh ?: createFlatMesh(graphicContext).also { flatMesh = it }
        return mesh
    }

    fun getMesh3d(graphicContext: GraphicContext): IndexedMesh {
        val mesh = mesh3d ?: createMesh3d(graphicContext).also { mesh3d = it }
        return mesh
    }

    /**
     * Unlike release, nothing goes through destroyMeshAndBuffers here. The references are only
     * dropped, and the next get call rebuilds.
     */
    fun reset() {
        flatMesh = null
        mesh3d = null
    }
}
