/*
 * Describes a single-color map line that may be dashed, and turns it into either a native stroke
 * painter or a texture-based GL material. The same color, width and dash values feed both paths,
 * so createMaterial and applyMaterial set the same properties, once on a fresh material and once
 * on an existing one. The mutable enabled flag is read when a painter is created and when a
 * renderable is configured, so it must be set before those calls.
 */
package app.layer

import android.graphics.Color
import app.map.overlay.ColorRgba
import app.render.gl.GraphicContext
import app.render.gl.LineRenderable
import app.render.gl.Material
import app.render.gl.TextureMaterial
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeColorPainter
import java.util.Arrays

class StrokeColorStyle(width: Float, argb: Int, private val dashPattern: FloatArray?) : StrokeStyle(width) {
    // Alpha is always forced to fully opaque.
    private val color = Color.BLACK or argb
    var enabled = false

    override fun createPainter(): INTNvGLStrokePainter =
            // A dash pattern needs at least two entries to be used.
            if (dashPattern != null && dashPattern.size > 1)
                NTNvGLStrokeColorPainter(color, width, enabled, dashPattern)
            else
                NTNvGLStrokeColorPainter(color, width, enabled, false)

    /**
     * Returns null when there is no context or it has no texture renderer; otherwise the renderer
     * itself is configured and returned.
     */
    override fun createMaterial(graphicContext: GraphicContext?): Material? =
            graphicContext?.textureRenderer?.apply {
                setTransform(ColorRgba(color))
                setWidth(width)
                dashPattern?.let { setMatrix(it) }
            }

    /**
     * Lines drawn with this style are never pickable.
     */
    override fun applyRenderable(renderable: LineRenderable) {
        renderable.setPickable(false)
        renderable.setVisible(enabled)
    }

    /**
     * Materials of any other type are left untouched.
     */
    override fun applyMaterial(materialInstance: Material) {
        if (materialInstance is TextureMaterial) {
            materialInstance.setTransform(ColorRgba(color))
            materialInstance.setWidth(width)
            dashPattern?.let { materialInstance.setMatrix(it) }
        }
    }

    override fun equals(other: Any?): Boolean =
            other is StrokeColorStyle
                    && width == other.width
                    && color == other.color
                    && Arrays.equals(dashPattern, other.dashPattern)
                    && enabled == other.enabled

    /**
     * Width is truncated to an int, so 2.3f and 2.9f hash alike, while equals still compares the
     * exact float.
     */
    override fun hashCode(): Int =
            width.toInt().xor(color).xor(Arrays.hashCode(dashPattern)).xor(enabled.hashCode())
}
