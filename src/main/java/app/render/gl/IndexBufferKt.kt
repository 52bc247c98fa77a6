package app.render.gl

/**
 * Throws IllegalStateException for any IndexBuffer that is not an IndexBuffer2.
 */
fun IndexBuffer.asGl3IndexBuffer(): IndexBuffer2 {
    if (this !is IndexBuffer2) {
        throw IllegalStateException("$this is not GLES3 type.")
    }
    return this
}
