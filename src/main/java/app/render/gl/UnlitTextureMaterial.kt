/*
 * Forwards material settings to a native unlit-texture material instance and draws through it.
 * Each setter passes only a non-null value to the native side but records the value in a Kotlin
 * field even when it is null. A null therefore clears the field without resetting the native
 * state. bind substitutes the identity matrix for any missing view, projection or map matrix, and
 * apply issues the native draw.
 */
package app.render.gl

import android.graphics.PointF
import app.geom.Mat4
import app.map.overlay.ColorRgba
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3UnlitTextureMaterialInstance

/** Type of Unlit Texture material. */
class UnlitTextureMaterial(private val native: NativeGL3UnlitTextureMaterialInstance) : PositionMaterial {

    override fun getNative(): NativeGL3UnlitTextureMaterialInstance = native

    private var mesh: Mesh? = null

    private var texture: Texture2D? = null

    private var color: ColorRgba? = null

    private var colorOffset: ColorRgba? = null

    private var colorMatrix: Mat4? = null

    override fun bind(graphicContext: GraphicContext, viewMatrix: Mat4?, projectionMatrix: Mat4?, mapMatrix: Mat4?) {
        native.setMatrix(
            viewMatrix ?: IDENTITY,
            projectionMatrix ?: IDENTITY,
            mapMatrix ?: IDENTITY
        )
    }

    override fun setMesh2(mesh: IndexedMesh?) {
        if (null != mesh) {
            native.setMesh(mesh.native)
        }
        this.mesh = mesh?.asGl3Mesh()
    }

    override fun setTarget(target: Texture?) {
        if (null != target) {
            native.setTexture(target.native)
        }
        texture = target?.asGl3Texture()
    }

    /**
     * Opacity, anchor, width and height are accepted here but have no effect on this material.
     */
    override fun setOpacity(opacity: Float) {
    }

    /**
     * Despite its name, this method forwards a ColorRgba to the native setColor.
     */
    override fun setSize(color: ColorRgba?) {
        if (null != color) {
            native.setColor(color)
        }
        this.color = color
    }

    override fun setAnchor(worldToPixelScale: PointF) {
    }

    override fun setMatrix2(colorMatrix: Mat4?) {
        if (null != colorMatrix) {
            native.setColorMatrix(colorMatrix)
        }
        this.colorMatrix = colorMatrix
    }

    override fun setWidth(width: Float) {
    }

    override fun setHeight(height: Float) {
    }

    /**
     * Despite its name, this method forwards a ColorRgba to the native setColorOffset.
     */
    override fun setPosition(colorOffset: ColorRgba?) {
        if (null != colorOffset) {
            native.setColorOffset(colorOffset)
        }
        this.colorOffset = colorOffset
    }

    override fun apply(graphicContext: GraphicContext) {
        native.draw()
    }

    override fun setStencilTestEnable(enabled: Boolean) {
        native.setStencilTestEnable(enabled)
    }

    companion object {
        /**
         * Created once and reused by bind for every matrix argument that is null.
         */
        private val IDENTITY = Mat4.identity()
    }
}
