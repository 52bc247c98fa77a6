/*
 * Abstract base for line styles: it holds the width and leaves each subclass to build a painter or
 * material and to apply itself to renderables and existing materials.
 */
package app.layer

import app.render.gl.GraphicContext
import app.render.gl.LineRenderable
import app.render.gl.Material
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter

abstract class StrokeStyle(val width: Float) {
    abstract fun createPainter(): INTNvGLStrokePainter?

    abstract fun createMaterial(graphicContext: GraphicContext?): Material?

    abstract fun applyRenderable(renderable: LineRenderable)

    abstract fun applyMaterial(materialInstance: Material)

    companion object
}
