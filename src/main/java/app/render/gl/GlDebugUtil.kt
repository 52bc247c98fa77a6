/*
 * The top-level function and the GlDebugUtil wrapper both lead to the same empty check.
 */
package app.render.gl

/**
 * デバッグ用のGLエラーチェック（現在は何もしない）
 *
 */
fun checkGlError(tag: String = "NTGLDebugUtil", label: String = "checkGLError") {
}

object GlDebugUtil {
    fun checkGlError() = app.render.gl.checkGlError()
}
