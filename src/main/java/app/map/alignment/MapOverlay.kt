/*
 * Base class for a screen-anchored button drawn on the map. Each frame it places the button at a
 * point worked out from the camera's client size and the anchor, then draws the image for the
 * current press state. Subclasses supply images through createRenderable and decide through
 * isPressable whether the pressed look is used. Images are built lazily and cached per state until
 * dirty forces a dispose. draw and handleTouch share one lock, so a touch never interleaves with a
 * frame.
 */
package app.map.alignment

import app.bitmap.TextureSprite2
import app.eventbus.TouchState
import app.geom.Point2F
import app.map.RenderContext
import app.overlay.OverlayButton
import app.overlay.OverlayButton.ButtonState
import app.overlay.OverlayButton.TouchState as PressState
import app.render.gl.GraphicContext
import callout.TrafficTypes.Alignment
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera

abstract class MapOverlay {
    private lateinit var button: OverlayButton
    private lateinit var anchor: Alignment
    private var offsetX = 0F
    private var offsetY = 0F
    private var marginRight = 0F
    private var marginBottom = 0F
    private var dirty = false
    private var priority = 0

    /**
     * Left and top edges add the offsets, while right and bottom subtract the margins. For a
     * 1080x1920 client with marginRight 16 and marginBottom 20, BOTTOM_RIGHT gives (1064, 1900).
     */
    private fun computeAnchorPosition(camera: NTNvProjectionCamera): Point2F {
        val width = camera.clientWidth
        val height = camera.clientHeight
        val left = 0F + offsetX
        val cx = width / 2F
        val right = width - marginRight
        val top = 0F + offsetY
        val cy = height / 2F
        val bottom = height - marginBottom
        return when (anchor) {
            Alignment.TOP_LEFT -> Point2F(left, top)
            Alignment.TOP, Alignment.TOP_CENTER -> Point2F(cx, top)
            Alignment.TOP_RIGHT -> Point2F(right, top)
            Alignment.LEFT, Alignment.MIDDLE_LEFT -> Point2F(left, cy)
            Alignment.CENTER, Alignment.MIDDLE_CENTER -> Point2F(cx, cy)
            Alignment.RIGHT, Alignment.MIDDLE_RIGHT -> Point2F(right, cy)
            Alignment.BOTTOM_LEFT -> Point2F(left, bottom)
            Alignment.BOTTOM, Alignment.BOTTOM_CENTER -> Point2F(cx, bottom)
            Alignment.BOTTOM_RIGHT -> Point2F(right, bottom)
        }
    }

    private fun getButtonState(): ButtonState {
        // A pressed touch shows the pressed image only if the subclass allows it; otherwise NORMAL
        // is used.
        return if (button.getTouchState() == PressState.PRESSED && isPressable(ButtonState.PRESSED)) {
            ButtonState.PRESSED
        } else ButtonState.NORMAL
    }

    fun release() {
        button.clearImages()
    }

    fun initialize(graphicContext: GraphicContext) {
        button.dispose(graphicContext)
    }

    @Synchronized
    fun draw(graphicContext: GraphicContext, env: RenderContext) {
        val camera = env.camera
        val anchorPosition = computeAnchorPosition(camera)
        button.setPosition(anchorPosition)
        if (dirty) {
            button.dispose(graphicContext)
            dirty = false
        }
        val state = getButtonState()
        if (button.getImage(state) == null) {
            button.setImage(createRenderable(graphicContext, env, state), state)
        }
        button.draw(graphicContext, camera)
    }

    abstract fun isPressable(state: ButtonState): Boolean

    abstract fun createRenderable(graphicContext: GraphicContext, env: RenderContext, state: ButtonState): TextureSprite2

    @Synchronized
    fun handleTouch(event: TouchState): Boolean {
        return button.onTouch(event)
    }

    /**
     * OverlayLayer sorts by this value, so higher priorities are drawn later and receive touches
     * first.
     */
    fun getPriority(): Int {
        return priority
    }
}
