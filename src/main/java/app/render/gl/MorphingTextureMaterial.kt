/*
 * Forwards material settings to a native GL3 morphing-texture material instance and keeps
 * Kotlin-side copies. Most setters push a value to native only when it is non-null, yet store it
 * regardless. A null therefore clears the Kotlin field while native keeps its last value. bind
 * supplies three matrices, substituting identity for missing ones, and apply draws. setOpacity,
 * setAnchor, setWidth and setHeight do nothing.
 */
package app.render.gl

import android.graphics.PointF
import app.geom.Mat4
import app.map.overlay.ColorRgba
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3MorphingTextureMaterialInstance

class MorphingTextureMaterial(
    private val native: NativeGL3MorphingTextureMaterialInstance
) : RectMaterial {

    override fun getNative(): NativeGL3MorphingTextureMaterialInstance = native

    private var meshWrapper: Mesh? = null
    private var textureWrapper: Texture2D? = null

    private var color: ColorRgba? = null
    private var colorOffset: ColorRgba? = null
    private var colorMatrix: Mat4? = null
    private var circleColorInner: ColorRgba? = null
    private var circleColorOuter: ColorRgba? = null
    private var morphingRateX: Float = 1f
    private var morphingRateY: Float = 1f

    override fun bind(
        graphicContext: GraphicContext,
        matrix: Mat4?,
        matrix1: Mat4?,
        matrix2: Mat4?
    ) {
        // A missing matrix becomes the shared identity, so native always receives all three.
        val matrix0x = matrix ?: IDENTITY_MATRIX
        val matrix1x = matrix1 ?: IDENTITY_MATRIX
        val matrix2x = matrix2 ?: IDENTITY_MATRIX
        native.setMatrix(matrix0x, matrix1x, matrix2x)
    }

    /**
     * The value is sent to native.setColor; a null is stored here but leaves the native color
     * unchanged.
     */
    override fun setPosition(value: ColorRgba?) {
        if (value != null) {
            native.setColor(value)
        }
        color = value
    }

    override fun setTarget(texture: Texture?) {
        if (texture != null) {
            native.setTexture(texture.native)
        }
        // asGl3Texture throws for anything that is not a Texture2D, and native.setTexture has
        // already run by then.
        textureWrapper = texture?.asGl3Texture()
    }

    override fun setOpacity(value: Float) {

    }

    override fun setMesh2(value: IndexedMesh?) {
        if (value != null) {
            native.setMesh(value.native)
        }
        meshWrapper = value?.asGl3Mesh()
    }

    /**
     * The native circle colors change only when both are present; if either is null, both values
     * are just stored.
     */
    override fun setBounds(value0: ColorRgba?, value1: ColorRgba?) {
        if (value0 != null && value1 != null) {
            native.setCircleColor(value0, value1)
        }
        circleColorInner = value0
        circleColorOuter = value1
    }

    override fun setAnchor(worldToPixelScale: PointF) {

    }

    override fun setMatrix2(value: Mat4?) {
        if (value != null) {
            native.setColorMatrix(value)
        }
        colorMatrix = value
    }

    /**
     * Both rates are always forwarded, with no null case. The defaults of 1f hold only until the
     * first call.
     */
    override fun setOffset(value0: Float, value1: Float) {
        native.setMorphingRate(value0, value1)

        morphingRateX = value0
        morphingRateY = value1
    }

    override fun apply(graphicContext: GraphicContext) {
        native.draw()
    }

    override fun setSize(value: ColorRgba?) {
        if (value != null) {
            native.setColorOffset(value)
        }
        colorOffset = value
    }

    override fun setWidth(value: Float) {

    }

    override fun setHeight(value: Float) {

    }

    companion object {
        /**
         * Created once and shared by every instance.
         */
        private val IDENTITY_MATRIX = Mat4.identity()
    }

    override fun setStencilTestEnable(enabled: Boolean) {
        native.setStencilTestEnable(enabled)
    }
}
