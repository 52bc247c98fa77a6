/*
 * Converts texture types into GLES values: asGl3Texture narrows to Texture2D or throws, and the
 * filter and wrap enums map to GL constants through when expressions.
 */
package app.render.gl

import android.opengl.GLES20

fun Texture.asGl3Texture(): Texture2D {
     if (this is Texture2D) {
        return this
    }

    // error throws IllegalStateException with this message.
    error("$this is not GLES3 type.")
}

fun TextureFilter.toGlFilter(): Int {
    return filterToGlConstant(this)
}

fun TextureWrap.toGlWrap(): Int {
    return wrapToGlConstant(this)
}


private fun filterToGlConstant(filter: TextureFilter): Int {
    // As an expression with no else branch, this when must cover every TextureFilter value to
    // compile.
    return when (filter) {
        TextureFilter.LINEAR -> GLES20.GL_LINEAR
        TextureFilter.NEAREST -> GLES20.GL_NEAREST
    }
}

private fun wrapToGlConstant(wrap: TextureWrap): Int {
    // Same as above: REPEAT or CLAMP_TO_EDGE, with no fallback.
    return when (wrap) {
        TextureWrap.REPEAT -> GLES20.GL_REPEAT
        TextureWrap.CLAMP_TO_EDGE -> GLES20.GL_CLAMP_TO_EDGE
    }
}
