/*
 * Wraps one native fireworks material instance as a ShapeMaterial. Each setting is forwarded to
 * the native side, and Kotlin copies of the texture, mesh and three float values are kept. Some
 * generic setters carry other meanings: radius becomes the device pixel ratio, line width becomes
 * the zoom level, and size becomes the time. bind hands the three matrices to the native instance,
 * and apply draws it.
 */
package app.render.gl

import android.graphics.PointF
import app.geom.Mat4
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3FireworksMaterialInstance

class FireworksMaterial(
    private val native: NativeGL3FireworksMaterialInstance,
) : ShapeMaterial {

    override fun getNative(): NativeGL3FireworksMaterialInstance = native

    companion object {
        private val defaultMatrix = Mat4.identity
    }

    private var texture: Texture2D? = null
    private var mesh: Mesh? = null
    private var devicePixelRatio: Float = 0f
    private var zoomLevel: Float = 0f
    private var time: Float = 0f

    override fun bind(
        graphicContext: GraphicContext,
        projection: Mat4?, view: Mat4?, model: Mat4?,
    ) {
        // A null matrix is replaced with Mat4.identity, and the matrices go to setMatrix in the
        // order they arrive, projection first.
        val p = projection ?: defaultMatrix
        val v = view ?: defaultMatrix
        val m = model ?: defaultMatrix
        native.setMatrix(p, v, m)
    }

    override fun apply(graphicContext: GraphicContext) {
        native.draw()
    }

    override fun setTexture(texture: Texture?) {
        // A null texture is not forwarded, so the native seed texture stays as it was while the
        // Kotlin field is cleared to null.
        texture?.let { native.setSeedTexture(it.native) }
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

    override fun setRadius(radius: Float) {
        native.setDevicePixelRatio(radius)
        this.devicePixelRatio = radius
    }

    override fun setLineWidth(lineWidth: Float) {
        native.setZoomLevel(lineWidth)
        this.zoomLevel = lineWidth
    }

    override fun setMesh2(mesh: IndexedMesh?) {
        mesh?.let { native.setMesh(it.native) }
        this.mesh = mesh?.asGl3Mesh()
    }

    override fun setSize(size: Float) {
        native.setTime(size)
        this.time = size
    }

    override fun setStencilTestEnable(enabled: Boolean) {
        native.setStencilTestEnable(enabled)
    }
}
