/*
 * Forwards dashed-line settings to a native GL3 unlit color-dash material and keeps Kotlin-side
 * copies of most of them. By the code, setTransform sets color, setOpacity sets decimal zoom
 * level, setAnchor sets world-to-pixel scale, setMatrix sets dash intervals, setWidth sets line
 * width and setHeight sets left shift. bind passes model, view and projection with identity for
 * nulls, and apply draws.
 */
package app.render.gl

import android.graphics.PointF
import app.geom.Mat4
import app.map.overlay.ColorRgba
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3UnlitColorDashMaterialInstance

class UnlitDashMaterial(
    private val native: NativeGL3UnlitColorDashMaterialInstance
) : TextureMaterial {

    override fun getNative(): NativeGL3UnlitColorDashMaterialInstance = native

    private var color: ColorRgba? = null
    private var lineWidth: Float = 0f
    private var lineLeftShift: Float = 0f
    private var decimalZoomLevel: Float = 0f
    private var worldToPixelScale: PointF? = null
    private var dashIntervals: FloatArray? = null

    /**
     * A null color is stored but leaves the native color unchanged.
     */
    override fun setTransform(value: ColorRgba?) {
        if (value != null) {
            native.setColor(value)
        }
        color = value
    }

    override fun setOpacity(value: Float) {
        native.setDecimalZoomLevel(value)
        decimalZoomLevel = value
    }

    override fun setAnchor(worldToPixelScale: PointF) {
        native.setWorldToPixelScale(worldToPixelScale)
        this.worldToPixelScale = worldToPixelScale
    }

    override fun setMatrix(floatArray: FloatArray) {
        native.setDashIntervals(floatArray)
        // The array is kept by reference, so later changes the caller makes to it show in this
        // field.
        dashIntervals = floatArray
    }

    override fun setWidth(value: Float) {
        native.setLineWidth(value)
        lineWidth = value
    }

    override fun setHeight(value: Float) {
        native.setLineLeftShift(value)
        lineLeftShift = value
    }

    override fun bind(graphicContext: GraphicContext, model: Mat4?, view: Mat4?, projection: Mat4?) {
        native.setMatrix(model ?: IDENTITY_MATRIX, view ?: IDENTITY_MATRIX, projection ?: IDENTITY_MATRIX)
    }

    override fun apply(graphicContext: GraphicContext) {
        native.draw()
    }

    /**
     * A null mesh is ignored, and unlike the other setters, no Kotlin-side copy is kept.
     */
    override fun setMesh2(mesh: IndexedMesh?) {
        mesh?.let { native.setMesh(it.native) }
    }

    override fun setStencilTestEnable(enabled: Boolean) {
        native.setStencilTestEnable(enabled)
    }

    companion object {
        /**
         * Created once and shared by every instance.
         */
        private val IDENTITY_MATRIX = Mat4.identity()
    }
}
