/*
 * Wraps a native GL3 mesh together with the offset, count, primitive type, GL3 vertex buffer and
 * optional GL3 index buffer it was built from. The private constructor makes create the way in
 * from outside, and create narrows the generic buffers to their GL3 types.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3Mesh

class Mesh private constructor(
    private val native: NativeGL3Mesh,
    private val offset: Int,
    private val count: Int,
    val primitiveType: PrimitiveType,
    private val primitive: Gl3VertexBuffer,
    private val indexBuffer: Gl3IndexBuffer?,
) : IndexedMesh {

    override fun getIndexBuffer(): Gl3IndexBuffer? = indexBuffer

    override fun getPrimitive(): Gl3VertexBuffer = primitive

    override fun getNative(): NativeGL3Mesh = native

    /**
     * Computed once at construction; for example, TRIANGLES gives GLES20.GL_TRIANGLES.
     */
    private val drawMode: Int = primitiveType.toGlPrimitive()

    companion object {
        fun create(
            nativeMesh: NativeGL3Mesh,
            offset: Int,
            count: Int,
            primitiveType: PrimitiveType,
            vertexBuffer: VertexBuffer,
            indexBuffer: IndexBuffer?,
        ): Mesh {
            // A null index buffer stays null; a non-null one must be a Gl3IndexBuffer or
            // asGl3IndexBuffer throws.
            return Mesh(
                nativeMesh, offset, count, primitiveType,
                vertexBuffer.asGl3Type(),
                indexBuffer?.asGl3IndexBuffer(),
            )
        }
    }
}
