/*
 * Static helpers that turn stroke styles into native painters, callable from Java as plain static
 * methods.
 */
package app.layer

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter

object StrokeStyleUtils {
    @JvmStatic
    fun painterOf(strokeStyle: StrokeStyle): INTNvGLStrokePainter? =
            strokeStyle.createPainter()

    @JvmStatic
    fun collectPainters(strokeColorStyleList: List<StrokeStyle>): List<INTNvGLStrokePainter> {
        val painters = ArrayList<INTNvGLStrokePainter>()
        for (strokeStyle in strokeColorStyleList) {
            // Styles that return no painter are skipped, so the result can be shorter than the
            // input; order is kept.
            strokeStyle.createPainter()?.let {
                painters.add(it)
            }
        }
        return painters
    }
}
