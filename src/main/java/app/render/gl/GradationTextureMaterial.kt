/*
 * Wraps one native gradation texture material instance as a MapCamera. It forwards the camera,
 * geographic areas, splits, per-vertex colors, grid line settings, texture, mesh and matrices to
 * the native side, and apply draws it. Several generic setters carry grid line settings:
 * setVisible enables grid lines, setAngle sets their width, setZoom their gap, and setColor2 their
 * color.
 */
package app.render.gl

import android.graphics.PointF
import app.geom.Mat4
import app.map.overlay.ColorRgba
import app.map.split.LocationRatio
import com.sysazo.components.common.location.NTGeoRect
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3GradationTextureMaterialInstance

class GradationTextureMaterial(
    private val native: NativeGL3GradationTextureMaterialInstance,
) : MapCamera {

    override fun getNative(): NativeGL3GradationTextureMaterialInstance = native

    companion object {
        private val defaultMatrix = Mat4.identity
    }

    override fun setTarget(texture: Texture?) {
        // A null texture is not forwarded, so the native texture stays as it was while the Kotlin
        // field is cleared to null.
        texture?.let { native.setTexture(it.native) }
        this.texture = texture?.asGl3Texture()
    }

    override fun setWidth(width: Float) {
    }

    override fun setHeight(height: Float) {
    }

    override fun setAnchor(worldToPixelScale: PointF) {
    }

    override fun setOpacity(opacity: Float) {
    }

    override fun setCamera2(camera: NTNvProjectionCamera) {
        native.setCamera(camera)
    }

    override fun setRect(dataArea: NTGeoRect, drawArea: NTGeoRect) {
        native.setArea(dataArea, drawArea)
    }

    override fun setBounds(dataSplit: LocationRatio, textureSplit: LocationRatio) {
        native.setSplit(dataSplit, textureSplit)
    }

    override fun setVisible(visible: Boolean) {
        native.setGridLineEnabled(visible)
    }

    override fun setVertexAt(vertexId: Int, colorAt: ColorRgba?) {
        // A null color is skipped, so nothing is sent to the native instance for that vertex id.
        colorAt?.let { native.setColor(vertexId, it) }
    }

    override fun setAngle(size: Float) {
        native.setGridLineWidth(size)
    }

    override fun setZoom(level: Float) {
        native.setGridLineGap(level)
    }

    override fun setColor2(color: ColorRgba?) {
        // A null color is skipped and never reaches setGridLineColor.
        color?.let(native::setGridLineColor)
    }

    private var texture: Texture2D? = null

    override fun bind(graphicContext: GraphicContext, model: Mat4?, view: Mat4?, projection: Mat4?) {
        // Null matrices become Mat4.identity and go to setMatrix in parameter order, model first.
        native.setMatrix(model ?: defaultMatrix, view ?: defaultMatrix, projection ?: defaultMatrix)
    }

    override fun apply(graphicContext: GraphicContext) {
        native.draw()
    }

    override fun setMesh2(mesh: IndexedMesh?) {
        // A null mesh is not forwarded, and no Kotlin copy of the mesh is kept here.
        mesh?.let { native.setMesh(it.native) }
    }

    override fun setStencilTestEnable(enabled: Boolean) {
        native.setStencilTestEnable(enabled)
    }
}
