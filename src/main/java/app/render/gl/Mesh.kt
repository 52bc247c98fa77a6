package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3Mesh

/**
 * drawMode is fixed at construction from primitiveType.
 */
class Mesh private constructor(
    override val native: NativeGL3Mesh,
    private val offset: Int,
    private val count: Int,
    val primitiveType: PrimitiveType,
    override val primitive: Gl3VertexBuffer,
    override val indexBuffer: IndexBuffer2?,
) : Mesh2 {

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
            // A null index buffer stays null; a non-null one must be an IndexBuffer2 or
            // asGl3IndexBuffer throws.
            return Mesh(
                nativeMesh, offset, count, primitiveType,
                vertexBuffer.asGl3Type(),
                indexBuffer?.asGl3IndexBuffer(),
            )
        }
    }
}
