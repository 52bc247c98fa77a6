/*
 * Map label that renders a string, possibly over several lines, once into a bitmap texture with a
 * coloured outline, then draws it next to an anchor point. draw creates the texture lazily on its
 * first full call, caches the texture's size, and places it using bounds that updateBounds
 * recomputes only while the dirty flag is set. setPosition, setAlignment, setMargin and texture
 * creation each raise that flag, and release drops the texture so the next draw builds it again.
 * The alignment decides both where the box sits relative to the position and how shorter lines are
 * justified inside the bitmap.
 */
package app.map.spot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.bitmap.BaseTexture
import app.bitmap.BitmapUtil
import app.geom.Point2F
import app.map.overlay.MutableFloatRect
import app.map.RenderContext
import app.render.gl.GraphicContext
import callout.TrafficTypes.Alignment
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfoModifier
import kotlin.math.abs
import kotlin.math.ceil

class LetteringSpot(
    private val context: Context,
    private val text: String?,
    private val textSize: Float,
    private val textColor: Int,
    private val strokeColor: Int
) : LetteringItem() {

    /**
     * Cached texture, null until the first draw that passes every guard and again after release.
     * textWidth and textHeight hold its size and stay 0 until it is created.
     */
    private var label: BaseTexture? = null
    private var textWidth: Float = 0f
    private var textHeight: Float = 0f
    private var margin = MutableFloatRect()

    private val fillPaint = Paint()
    private val strokePaint = Paint()
    /**
     * Before the texture exists the size is 0, so getBounds at that point yields an empty rect at
     * the anchor offset. Creating the texture sets dirty again, so the real size then replaces it.
     */
    private var dirty = true
    private val bounds = RectF();

    init {
        val resources = context.resources
        val density = resources.displayMetrics.density

        // 前景
        fillPaint.color = textColor;
        fillPaint.textSize = textSize;
        fillPaint.style = Paint.Style.FILL;
        fillPaint.isAntiAlias = true

        // 縁取り
        strokePaint.set(fillPaint);
        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 3f * density
    }

    override fun release(gc: GraphicContext?) {
        label?.release(gc)
        label = null
    }

    override fun getBounds(): RectF {
        updateBounds();
        return bounds;
    }

    /**
     * The texture is built from text only once. Because text is immutable, only release forces a
     * rebuild.
     */
    override fun draw(gc: GraphicContext?, context: RenderContext?, modifier: NTMapSpotLetteringStyleInfoModifier?) {
        if(gc == null) {
            return
        }
        if(context == null) {
            return
        }
        if(!isVisible) {
            return
        }
        if (text.isNullOrEmpty()) {
            return
        }

        var label = this.label
        if(label == null) {
            label = createLabel(gc, text)
            this.label = label
            this.textWidth = label.width.toFloat()
            this.textHeight = label.height.toFloat()
            this.dirty = true
        }

        // 矩形が更新されたか確認
        updateBounds()

        // スケール
        label.setScale(scale)

        // 描画
        val camera = context.camera
        // Copies the whole texture region to a rectangle of the same size at the top-left corner
        // of the bounds.
        label.drawRegion(
            gc,
            camera,
            0f, 0f,
            textWidth, textHeight,
            bounds.left, bounds.top,
            textWidth, textHeight,
            false
        )
    }

    /**
     * Returns how far a line of width w1 is shifted inside a block of width w2. With w2 = 100 and
     * w1 = 60, the centre alignments give 20. The *_LEFT alignments give 40, so lines end flush at
     * the right edge, nearest the anchor. The *_RIGHT alignments and a null alignment give 0.
     */
    private fun alignOffset(w1: Float, w2: Float): Float {
        // 変化なし
        if(w1 == w2) {
            return 0f
        }

        var offset = 0f
        alignment?.run {
            when (this) {
                // 中央
                Alignment.TOP_CENTER, Alignment.MIDDLE_CENTER, Alignment.BOTTOM_CENTER -> {
                    offset = (w2 - w1) / 2f
                }
                // 右
                Alignment.TOP_LEFT, Alignment.MIDDLE_LEFT, Alignment.BOTTOM_LEFT -> {
                    offset = w2 - w1
                }
                else -> {}
            }
        }

        return offset
    }

    /**
     * Returns the top-left corner of a w by h box relative to the position. margin.maxY spaces a
     * box placed left of the point, margin.minY one placed right, margin.maxX one above and
     * margin.minX one below, and centred axes get no margin. TOP_CENTER with w = 80, h = 20 and
     * maxX = 4 gives (-40, -24). The returns inside run exit anchorOffset itself.
     */
    private fun anchorOffset(w: Float, h: Float): PointF {
        alignment?.run {
            when (this) {
                // 左上
                Alignment.TOP_LEFT -> {
                    return PointF(-w - margin.maxY, -h - margin.maxX)
                }
                // 中央上
                Alignment.TOP_CENTER -> {
                    return PointF(-w / 2f, -h - margin.maxX)
                }
                // 右上
                Alignment.TOP_RIGHT -> {
                    return PointF(margin.minY + 0f, -h - margin.maxX)
                }
                // 左
                Alignment.MIDDLE_LEFT -> {
                    return PointF(-w - margin.maxY, -h / 2f)
                }
                // 中央
                Alignment.MIDDLE_CENTER -> {
                    return PointF(-w / 2f, -h / 2f)
                }
                // 右
                Alignment.MIDDLE_RIGHT -> {
                    return PointF(margin.minY + 0f, -h / 2f)
                }
                // 左下
                Alignment.BOTTOM_LEFT -> {
                    return PointF(-w - margin.maxY, margin.minX + 0f)
                }
                // 中央下
                Alignment.BOTTOM_CENTER -> {
                    return PointF(-w / 2f, margin.minX + 0f)
                }
                // 右下
                Alignment.BOTTOM_RIGHT -> {
                    return PointF(margin.minY + 0f, margin.minX + 0f)
                }
                else -> {}
            }
        }

        return PointF(0f, 0f)
    }

    fun setMargin(value: MutableFloatRect) {
        this.margin = value
        dirty = true
    }

    override fun setAlignment(alignment: Alignment?) {
        dirty = true
        super.setAlignment(alignment)
    }

    override fun setPosition(position: Point2F?) {
        dirty = true
        super.setPosition(position)
    }

    /**
     * Example: position (100, 50), MIDDLE_CENTER and an 80 by 20 texture give bounds (60, 40, 140,
     * 60).
     */
    private fun updateBounds() {
        if(!dirty) {
            return
        }

        // 座標
        val offset = anchorOffset(textWidth, textHeight)
        val left = position.x + offset.x
        val top = position.y + offset.y
        val right = left + textWidth
        val bottom = top + textHeight

        // 範囲を更新
        bounds.set(left, top, right, bottom)
        dirty = false
    }

    private fun createLabel(gc: GraphicContext, text: String): BaseTexture {
        return BaseTexture(gc, renderText(text))
    }

    private fun renderText(text: String): Bitmap {
        val fm = strokePaint.fontMetrics
        val ascent = abs(fm.ascent)

        // 文字サイズ
        val lines = text.split('\n')
        // split always yields at least one element, so a trailing newline adds an empty line to
        // the height. draw skips empty text, so the ?: 0f fallback below is not reached from draw.
        val stringSize = ArrayList<Pair<String, Float>>(lines.size)
        for(line in lines) {
            stringSize.add(Pair(line, strokePaint.measureText(line)))
        }

        // 最大
        val lineHeight = fm.bottom - fm.top
        val maxBy = stringSize.maxByOrNull { it.second }
        val w = maxBy?.second ?: 0f
        val h = stringSize.size * lineHeight
        // The stroke width is added to both sizes so that the outline, which reaches half a width
        // past each glyph edge, stays inside the bitmap.
        val wo = strokePaint.strokeWidth

        // 作成
        val width = (ceil(w) + wo).toInt()
        // Example: a widest line of 100.3 with a 6 px stroke gives a width of 107. Two 30 px lines
        // give 60 + 6 - (bottom metric 7 + 0.5) = 58.5, which is truncated to 58. Both sizes then
        // pass through BitmapUtil.evenUp.
        val height = (ceil(h) + wo - (fillPaint.fontMetrics.bottom + 0.5f)).toInt()
        val bitmap = Bitmap.createBitmap(
            BitmapUtil.evenUp(width),
            BitmapUtil.evenUp(height),
            BitmapUtil.defaultConfig
        )

        // テキスト
        val canvas = Canvas(bitmap)
        val half = wo / 2f
        var line = 0f
        for(string in stringSize) {
            // 整列
            val dx = alignOffset(string.second, w) + half
            val dy = line + ascent + half

            // 描画
            canvas.drawText(string.first, dx, dy, strokePaint)
            canvas.drawText(string.first, dx, dy, fillPaint)
            line += lineHeight
        }

        return bitmap
    }

    companion object
}
