/*
 * Describes a single-color map line that is either solid or plain, and builds a matching native
 * painter or depth-aware GL material from it. The solid flag drives every difference: painter
 * type, depth writing and whether the line can be picked. enabled, set directly or through
 * setActive, is captured when a painter is created and when a renderable is configured.
 */
package app.layer

import android.graphics.Color
import app.map.overlay.ColorRgba
import app.render.gl.DepthMaterial
import app.render.gl.GraphicContext
import app.render.gl.LineRenderable
import app.render.gl.Material
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeColorPainter
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeSolidPainter

class StrokeSolidStyle @JvmOverloads constructor(width: Float, argb: Int, private val solid: Boolean = true) : StrokeStyle(width) {
    // Alpha is always forced to fully opaque.
    private val color = Color.BLACK or argb
    var enabled = false

    override fun createPainter(): INTNvGLStrokePainter =
            if (solid) NTNvGLStrokeSolidPainter(color, width, enabled)
            else NTNvGLStrokeColorPainter(color, width, enabled, false)

    override fun createMaterial(graphicContext: GraphicContext?): Material? =
            graphicContext?.renderState?.apply {
                setTransform(ColorRgba(color))
                setWidth(width)
                // Depth write is only ever switched on here, so for non-solid styles the material
                // keeps whatever depth-write setting it already had.
                if (solid) setDepthWrite(true)
            }

    override fun applyRenderable(renderable: LineRenderable) {
        renderable.setPickable(solid)
        renderable.setVisible(enabled)
    }

    override fun applyMaterial(materialInstance: Material) {
        if (materialInstance is DepthMaterial) {
            materialInstance.setTransform(ColorRgba(color))
            materialInstance.setWidth(width)
            if (solid) materialInstance.setDepthWrite(true)
        }
    }

    fun setActive(active: Boolean) {
        enabled = active
    }

    override fun equals(other: Any?): Boolean =
            other is StrokeSolidStyle
                    && width == other.width
                    && color == other.color
                    && solid == other.solid
                    && enabled == other.enabled

    override fun hashCode(): Int =
            width.toInt().xor(color).xor(if (solid) 1 else 0).xor(if (enabled) 1 else 0)
}
