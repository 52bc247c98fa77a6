package app.render.gl

/**
 * Throws IllegalStateException for any IndexBuffer that is not a Gl3IndexBuffer.
 */
fun IndexBuffer.asGl3IndexBuffer(): Gl3IndexBuffer {
    if (this !is Gl3IndexBuffer) {
        throw IllegalStateException("$this is not GLES3 type.")
    }
    return this
}
