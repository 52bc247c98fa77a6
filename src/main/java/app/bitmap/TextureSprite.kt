/*
 * Presents a texture as a quad whose reported size and anchor move from a small square to the full
 * texture as alpha goes from 0 to 1. The factories build a BaseTexture, pair it with the context's
 * bounds material, and fill three direct buffers once: square corner positions, per-corner offsets
 * to the texture corners, and texture coordinates. draw binds those buffers to the context's
 * shared fullscreen mesh and passes colors and alpha to the material. release frees both the
 * texture and the material, and draw renders nothing after that.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import callout.TrafficTypes.Alignment
import app.geom.Mat4
import app.geom.clamp01
import app.geom.lerp
import app.geom.lerpPoint
import app.map.overlay.ColorRgba
import app.render.gl.BufferUtils
import app.render.gl.GraphicContext
import app.render.gl.RectMaterial
import app.render.gl.VertexBuffer
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import java.nio.FloatBuffer
import kotlin.math.pow

class TextureSprite private constructor(private val source: BaseTexture, private var program: RectMaterial?) : Overlay {

    /**
     * Holds four corners of xyz; the absolute puts in updateBuffers leave the buffer position at
     * 0.
     */
    private val positionBuffer: FloatBuffer = BufferUtils.toDirectFloatBuffer(FloatArray(4 * 3))
    /**
     * Holds four corners of vec4 offsets from each square corner to the matching texture corner,
     * with w fixed at 1.
     */
    private val matrixBuffer: FloatBuffer = BufferUtils.toDirectFloatBuffer(FloatArray(4 * 4))
    /**
     * Holds four corners of uv, running from 0 up to the texture's scaleX and scaleY.
     */
    private val texCoordBuffer: FloatBuffer = BufferUtils.toDirectFloatBuffer(FloatArray(4 * 2))

    /**
     * Side of the small square, zoom × 12, set in updateBuffers; a zoom of 2 gives 24.
     */
    private var size: Float = 0f
    private var alpha: Float = 1f
    private var inColor: ColorRgba = ColorRgba(Color.RED)
    private var outColor: ColorRgba = ColorRgba(Color.WHITE)

    /**
     * With size 24, a texture 100 wide and alpha 0.5, this returns 24 + 76 × 0.5 = 62; getHeight
     * works the same way.
     */
    override fun getWidth(): Int {
        return lerp(size, source.width.toFloat(), alpha).toInt()
    }

    override fun getHeight(): Int {
        return lerp(size, source.height.toFloat(), alpha).toInt()
    }

    override fun draw(graphicContext: GraphicContext, camera: NTNvProjectionCamera?, view: Mat4?) {
        val rect = graphicContext.fullscreenMesh
        rect.primitive.bindPositions(graphicContext, VertexBuffer.PositionBuffer(positionBuffer))
        rect.primitive.bindVec4(graphicContext, VertexBuffer.Vec4Buffer(matrixBuffer))
        rect.primitive.bindTexCoords(graphicContext, VertexBuffer.Vec2Buffer(texCoordBuffer))

        // Skipped once release has nulled the material, although the buffers are still bound
        // above.
        program?.let {
            it.setBounds(inColor, outColor)
            // Ease-out curve of alpha: 0.5 gives 1 − 0.5⁴ = 0.9375, so v stays above alpha
            // everywhere except at 0 and 1.
            val v = 1f - (1f - alpha).pow(4)
            it.setOffset(alpha, v)
            source.renderWith(graphicContext, camera, view, rect, it)
        }
    }

    /**
     * The anchor is found on the full texture, then blended from the square's centre by alpha.
     * With size 24, a 100×40 texture, BOTTOM and alpha 0.5, the result is (31, 26). A null
     * alignment gives (0, 0).
     */
    override fun anchorPoint(alignment: Alignment?): PointF {
        alignment?.let {
            val x = source.width.toFloat()
            val y = source.height.toFloat()

            val anchor = when (it) {
                Alignment.TOP_LEFT -> PointF(0f, 0f)
                Alignment.TOP, Alignment.TOP_CENTER -> PointF(x / 2f, 0f)
                Alignment.TOP_RIGHT -> PointF(x, 0f)
                Alignment.LEFT, Alignment.MIDDLE_LEFT -> PointF(0f, y / 2f)
                Alignment.CENTER, Alignment.MIDDLE_CENTER -> PointF(x / 2f, y / 2f)
                Alignment.RIGHT, Alignment.MIDDLE_RIGHT -> PointF(x, y / 2f)
                Alignment.BOTTOM_LEFT -> PointF(0f, y)
                Alignment.BOTTOM, Alignment.BOTTOM_CENTER -> PointF(x / 2f, y)
                Alignment.BOTTOM_RIGHT -> PointF(x, y)
            }

            return lerpPoint(PointF(size / 2f, size / 2f), anchor, alpha)

        } ?: return PointF()
    }

    /**
     * Frees the texture and the material, then nulls program so later draw calls skip rendering.
     */
    override fun release(graphicContext: GraphicContext) {
        source.release(graphicContext)
        graphicContext.destroyMaterial(program)
        program = null
    }

    /**
     * Only the texture is rescaled; size and the three buffers keep the values set at creation.
     */
    override fun setScale(size: Float) {
        source.setScale(size)
    }

    fun setColors(inColor: ColorRgba, outColor: ColorRgba) {
        this.inColor = inColor
        this.outColor = outColor
    }

    /**
     * Clamped to the range 0 to 1, so 1.3 becomes 1 and −0.2 becomes 0.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = clamp01(alpha)
    }

    /**
     * Called only from createSprite, so size and all corner data reflect the zoom at creation
     * time.
     */
    private fun updateBuffers(graphicContext: GraphicContext) {
        size = graphicContext.zoom * 12f

        positionBuffer
            .put(0 * 3 + 0, 0f)
            .put(0 * 3 + 1, 0f)
            .put(0 * 3 + 2, 0f)
            .put(1 * 3 + 0, 0f)
            .put(1 * 3 + 1, size)
            .put(1 * 3 + 2, 0f)
            .put(2 * 3 + 0, size)
            .put(2 * 3 + 1, size)
            .put(2 * 3 + 2, 0f)
            .put(3 * 3 + 0, size)
            .put(3 * 3 + 1, 0f)
            .put(3 * 3 + 2, 0f)

        val w = source.width
        val h = source.height

        // Offsets per corner are (0,0), (0,h−size), (w−size,h−size) and (w−size,0), so each square
        // corner plus its offset lands on a texture corner; with w 100 and size 24 the x offset is
        // 76.
        matrixBuffer
            .put(0 * 4 + 0, 0f)
            .put(0 * 4 + 1, 0f)
            .put(0 * 4 + 2, 0f)
            .put(0 * 4 + 3, 1f)
            .put(1 * 4 + 0, 0f)
            .put(1 * 4 + 1, h - size)
            .put(1 * 4 + 2, 0f)
            .put(1 * 4 + 3, 1f)
            .put(2 * 4 + 0, w - size)
            .put(2 * 4 + 1, h - size)
            .put(2 * 4 + 2, 0f)
            .put(2 * 4 + 3, 1f)
            .put(3 * 4 + 0, w - size)
            .put(3 * 4 + 1, 0f)
            .put(3 * 4 + 2, 0f)
            .put(3 * 4 + 3, 1f)

        val sx = source.scaleX;
        val sy = source.scaleY;

        // Corner order matches positionBuffer, and u and v reach the texture's scaleX and scaleY
        // rather than 1.
        texCoordBuffer
            .put(0 * 2 + 0, 0f)
            .put(0 * 2 + 1, 0f)
            .put(1 * 2 + 0, 0f)
            .put(1 * 2 + 1, sy)
            .put(2 * 2 + 0, sx)
            .put(2 * 2 + 1, sy)
            .put(3 * 2 + 0, sx)
            .put(3 * 2 + 1, 0f)
    }

    companion object {
        /**
         * Builds the texture from a resource id and the given TextureCache.
         */
        fun ofResource(
            context: Context,
            graphicContext: GraphicContext,
            id: Int,
            textureHandler: TextureCache
        ) = createSprite(
            graphicContext,
            BaseTexture(
                context,
                graphicContext,
                id,
                textureHandler
            )
        )

        fun ofBitmap(graphicContext: GraphicContext, bitmap: Bitmap) = createSprite(
            graphicContext,
            BaseTexture(
                graphicContext,
                bitmap
            )
        )

        /**
         * This is the only path to the private constructor, so every sprite gets the context's
         * boundsRenderer and filled buffers before its first draw.
         */
        private fun createSprite(
            graphicContext: GraphicContext,
            base: BaseTexture
        ): TextureSprite {
            return TextureSprite(
                base,
                graphicContext.boundsRenderer
            ).also {
                it.updateBuffers(graphicContext)
            }
        }
    }
}
