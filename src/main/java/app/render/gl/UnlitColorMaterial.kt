/*
 * Adapts a native unlit-color material to DepthMaterial by forwarding matrices, color, solid flag,
 * mesh, stencil test and line settings to it, storing most values in fields too. Drawing happens
 * only in apply, through native.draw().
 */
package app.render.gl

import android.graphics.PointF
import app.geom.Mat4
import app.map.overlay.ColorRgba
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3UnlitColorMaterialInstance

class UnlitColorMaterial(
    private val native: NativeGL3UnlitColorMaterialInstance
) : DepthMaterial {

    override fun getNative(): NativeGL3UnlitColorMaterialInstance = native
    private var meshData: Mesh? = null
    private var stencilEnabled = false
    private var color: ColorRgba? = null
    private var solid = false
    private var lineWidth = 0f
    private var lineLeftShift = 0f

    override fun bind(graphicContext: GraphicContext, mat1: Mat4?, mat2: Mat4?, mat3: Mat4?) {
        // Null matrices fall back to the shared identity matrix, so native.setMatrix always
        // receives three non-null matrices.
        val matrix1 = mat1 ?: identity
        val matrix2 = mat2 ?: identity
        val matrix3 = mat3 ?: identity
        native.setMatrix(matrix1, matrix2, matrix3)
    }

    override fun setTransform(color: ColorRgba?) {
        // A null color is not sent to native, so the native color stays as it was, while the
        // stored color becomes null.
        color?.let { native.setColor(it) }
        this.color = color
    }

    override fun setOpacity(opacity: Float) {
    }

    override fun setDepthWrite(solid: Boolean) {
        native.setSolidFlag(solid)
        this.solid = solid
    }

    override fun setMesh2(mesh: IndexedMesh?) {
        mesh?.let {
            native.setMesh(it.native)
        }
        // A null mesh likewise skips the native call but still clears meshData.
        meshData = mesh?.let { it.asGl3Mesh() }
    }

    override fun setAnchor(worldToPixelScale: PointF) {
    }

    override fun apply(graphicContext: GraphicContext) {
        native.draw()
    }

    override fun setStencilTestEnable(enabled: Boolean) {
        native.setStencilTestEnable(enabled)
        stencilEnabled = enabled
    }

    override fun setWidth(width: Float) {
        native.setLineWidth(width)
        lineWidth = width
    }

    override fun setHeight(height: Float) {
        native.setLineLeftShift(height)
        lineLeftShift = height
    }

    companion object {
        private val identity = Mat4.identity
    }
}
