/*
 * Maps the renderer's primitive type, blend mode and blend factor enums to GLES20 constants, and
 * narrows an IndexedMesh to the Mesh class.
 */
package app.render.gl

import android.opengl.GLES20

fun PrimitiveType.toGlPrimitive(): Int {
    return toNativePrimitiveType(this)
}

/**
 * Throws IllegalStateException for any IndexedMesh that is not a Mesh.
 */
fun IndexedMesh.asGl3Mesh(): Mesh {
    if (this !is Mesh) {
        throw IllegalStateException("$this is not GLES3 type.")
    }
    return this
}

/**
 * Each enum value maps to the GLES20 constant of the same name, for example TRIANGLE_FAN to
 * GL_TRIANGLE_FAN, and the when has no else branch.
 */
private fun toNativePrimitiveType(type: PrimitiveType): Int = when (type) {
    PrimitiveType.POINTS -> GLES20.GL_POINTS
    PrimitiveType.LINES -> GLES20.GL_LINES
    PrimitiveType.LINE_STRIP -> GLES20.GL_LINE_STRIP
    PrimitiveType.LINE_LOOP -> GLES20.GL_LINE_LOOP
    PrimitiveType.TRIANGLES -> GLES20.GL_TRIANGLES
    PrimitiveType.TRIANGLE_STRIP -> GLES20.GL_TRIANGLE_STRIP
    PrimitiveType.TRIANGLE_FAN -> GLES20.GL_TRIANGLE_FAN
}

/**
 * The when has a single branch, so every mode yields GL_BLEND.
 */
fun getBlendCapability(mode: BlendMode): Int = when (mode) {
    BlendMode.BLEND -> GLES20.GL_BLEND
}

fun getBlendFactor(factor: BlendFactor): Int = when (factor) {
    BlendFactor.ONE -> GLES20.GL_ONE
    BlendFactor.SRC_ALPHA -> GLES20.GL_SRC_ALPHA
    BlendFactor.ONE_MINUS_SRC_ALPHA -> GLES20.GL_ONE_MINUS_SRC_ALPHA
    BlendFactor.ONE_MINUS_SRC_COLOR -> GLES20.GL_ONE_MINUS_SRC_COLOR
}
