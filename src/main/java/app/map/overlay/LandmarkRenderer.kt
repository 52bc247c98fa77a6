/*
 * Draws a 3D landmark model at the navigation position and shows a spinning ring icon until the
 * model has loaded. isReady moves loadState from INIT to PRE_CREATE and starts a thread that
 * passes through CREATING to COMPLETE or FAILED. release and unload set it back to INIT, so the
 * next frame reloads. Both render paths use the status from setRenderStatus and end in
 * orthographic projection.
 */
package app.map.overlay

import android.content.Context
import app.bitmap.TextureSprite2
import app.eventbus.NavigationState
import app.geom.Point2F
import app.geom.SizedRect
import app.map.RenderContext
import app.overlay.OverlayButton
import app.overlay.OverlayButton.ButtonState
import app.render.gl.GraphicContext
import com.sysazo.components.map3.render.ndk.gl.NTNvGLFog
import com.sysazo.components.map3.render.ndk.gl.landmark.NTNvGlb
import marker.CompassRingIcon

abstract class LandmarkRenderer {
    @Volatile private var loadState = LoadState.INIT
    private val sprite = OverlayButton(0F, 0F)
    protected lateinit var context: Context
    @Volatile private var glb: NTNvGlb? = null
    private var renderStatus: NavigationState? = null
    private var frameCount = 0
    private var scale = 1F

    companion object

    @Synchronized
    private fun create() {
        // Skips the work if the state was reset before this thread ran; the lock also keeps
        // release and unload from running mid-load.
        if (loadState != LoadState.PRE_CREATE) return
        loadState = LoadState.CREATING
        glb = loadGlb()
        // isReady never retries FAILED; only release or unload, which reset the state to INIT,
        // start a new load.
        loadState = if (glb != null) {
            LoadState.COMPLETE
        } else {
            LoadState.FAILED
        }
    }

    protected abstract fun loadGlb(): NTNvGlb?

    private fun createIcon(graphicContext: GraphicContext): TextureSprite2 {
        val bitmap = CompassRingIcon.createGradientRing(context.resources.displayMetrics.density)
        val icon = TextureSprite2(graphicContext, bitmap)
        // The bitmap is recycled as soon as the sprite is built, and nothing here touches it
        // again.
        bitmap.recycle()
        return icon
    }

    fun getDisplayBounds(): SizedRect {
        val bounds = glb?.displayRect
        if (bounds != null) {
            return SizedRect(bounds.left, bounds.top, bounds.width(), bounds.height())
        }
        return SizedRect(0F, 0F, 0F, 0F)
    }

    @Synchronized
    fun release(graphicContext: GraphicContext?) {
        glb?.let {
            it.dispose(graphicContext)
            it.destroy()
            glb = null
        }
        sprite.dispose(graphicContext)
        loadState = LoadState.INIT
    }

    fun render(graphicContext: GraphicContext, env: RenderContext, tilt: Boolean) {
        if (isReady()) {
            renderGlb(graphicContext, env)
            frameCount = 0
        } else {
            renderAnchored(graphicContext, env, tilt)
            // The placeholder turns 6 degrees per frame: after 15 frames it sits at 90 degrees and
            // after 60 it has made a full turn. Each drawn model frame resets the count.
            ++frameCount
        }
    }

    private fun renderAnchored(graphicContext: GraphicContext, env: RenderContext, tilt: Boolean) {
        val camera = env.camera
        if (sprite.getImage(ButtonState.NORMAL) == null) {
            sprite.setImage(createIcon(graphicContext), ButtonState.NORMAL)
        }
        // spinning placeholder while the model is loading
        sprite.setRotation(frameCount * 6F)
        val event = renderStatus
        if (event != null) {
            var point = camera.worldToClient(event.getLocation())
            // With tilt, ground coordinates and perspective projection replace the client point.
            if (tilt) {
                point = camera.worldToGround(event.getLocation())
                camera.setProjectionPerspective()
            }
            val pivotX = event.getPivot()?.x
            // Without a pivot nothing is drawn, but the projection is still reset below.
            if (pivotX != null) {
                val pivotY = event.getPivot()?.y
                if (pivotY != null) {
                    val offset = Point2F(pivotX, pivotY)
                    // The pivot offset is turned by getOffsetX minus the camera direction before
                    // it is added to the point.
                    offset.rotate(event.getOffsetX() - camera.getDirection())
                    sprite.setPosition(point.x + offset.x, point.y + offset.y)
                    sprite.draw(graphicContext, camera)
                }
            }
            camera.setProjectionOrtho2D()
        }
    }

    private fun renderGlb(graphicContext: GraphicContext, env: RenderContext) {
        if (glb == null) return
        val event = renderStatus ?: return
        if (!event.isValid()) return
        val camera = env.camera
        val location = event.getLocation()
        val rotation = event.getOffsetX() - camera.getDirection()
        val tilt = event.getOffsetY()
        // Base scale times the status scale: a scale of 1 and a getScaleY of 2 pass 2 to
        // glb.render.
        val scale = this.scale * event.getScaleY()
        glb?.setAlpha(event.getScaleZ())
        glb?.setAmbient(event.getThreshold())
        val position = camera.worldToGround(location)
        camera.setProjectionPerspective()
        // Fog is off only while the model is drawn and is turned back on for the rest of the
        // frame.
        NTNvGLFog.Disable(graphicContext)
        glb?.render(graphicContext, camera, position, scale, rotation, tilt)
        NTNvGLFog.Enable(graphicContext, camera)
        camera.setProjectionOrtho2D()
    }

    private fun startLoading() {
        loadState = LoadState.PRE_CREATE
        val loadTask = Runnable {
            create()
        }
        val loadThread = Thread(loadTask)
        loadThread.start()
    }

    @Synchronized
    fun unload() {
        loadState = LoadState.INIT
        glb?.unload()
        glb?.destroy()
        glb = null
        sprite.clearImages()
    }

    fun setRenderStatus(status: NavigationState?) {
        renderStatus = status
    }

    protected open fun isReady(): Boolean {
        if (loadState == LoadState.COMPLETE) return true
        if (loadState == LoadState.INIT) {
            startLoading()
        }
        return false
    }

    private enum class LoadState {
        INIT,
        PRE_CREATE,
        CREATING,
        COMPLETE,
        FAILED
    }
}
