/*
 * Casts a VertexBuffer to Gl3VertexBuffer and throws IllegalStateException for any other
 * implementation.
 */
package app.render.gl

/** [VertexBuffer]の[Gl3VertexBuffer] */
fun VertexBuffer.asGl3Type(): Gl3VertexBuffer {
    return this as? Gl3VertexBuffer ?: throw IllegalStateException("$this is not GLES3 type.")
}
