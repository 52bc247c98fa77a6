/*
 * Records a finger drag over the map as a trail in screen pixels and draws it on top of a
 * full-screen shade. drawContent keeps a copy of the render camera. handleTouch uses that copy to
 * turn MOVE points into geo locations and asks the listener whether each point should be kept. The
 * camera, points, drag state and style are shared between the render and touch paths under one
 * ReentrantLock. Touches are ignored while enabled2 is false or before a draw pass has made the
 * camera copy, and reset clears everything and disables the layer.
 */
package app.overlay.trail

import android.graphics.PointF
import android.view.MotionEvent
import animator.MapFacade
import app.eventbus.TouchState
import app.map.overlay.ColorRgba
import app.map.RenderContext
import app.render.gl.BlendFactor
import app.render.gl.BufferUtils
import app.render.gl.GraphicContext
import app.render.gl.PrimitiveType
import app.render.gl.QuadRenderer
import app.render.gl.VertexBuffer
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import layer.BaseLayer
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

class TrailOverlay(env: RenderContext) : BaseLayer(env) {

    /**
     * INIT until the first DOWN or MOVE event starts a drag; UP or CANCEL returns the state to
     * DRAG's opposite, INIT.
     */
    private enum class DragState {
        INIT,   //未アクティブ
        DRAG,   //ドラック中
    }

    private val lock = ReentrantLock()
    /**
     * Copy of the render camera made on the draw path and read by handleTouch; it is null until
     * the first enabled draw and again after reset.
     */
    private var camera: NTNvProjectionCamera? = null
    /**
     * Screen-space touch points in arrival order; addPoint keeps the list below 5000 entries.
     */
    private var points = LinkedList<PointF>()
    private var state = DragState.INIT
    private var listener: MapFacade.MapTouchListener? = null
    private var style: TrailStyle = DEFAULT_STYLE
    private var enabled2 = false
    private var renderer5: QuadRenderer? = null

    override fun update2(graphicContext: GraphicContext?) {
        //処理なし
    }

    override fun drawContent(graphicContext: GraphicContext?, env: RenderContext?) {
        if (!enabled2) {
            return
        }
        if (graphicContext == null || env == null) {
            return
        }
        // Inside with(lock), lock() and unlock() are the ReentrantLock's calls, and the finally
        // block always releases the lock.
        with (lock) {
            lock()
            try {
                if (this@TrailOverlay.camera == null) {
                    this@TrailOverlay.camera = NTNvProjectionCamera()
                }
                // Copying the camera lets the touch path convert coordinates with the last drawn
                // view instead of a camera that may change during rendering.
                this@TrailOverlay.camera?.set(env.camera)
                //画面全体に影を描画
                drawMarker(graphicContext, env.camera)
                if (!points.isEmpty()) {
                    //トレイルを描画
                    drawTrail(graphicContext, env.camera)
                }
            } finally {
                unlock()
            }
        }
    }

    override fun handleTouch(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (!enabled2) {
            return false
        }
        with (lock) {
            lock()
            try {
                // With no camera copy yet, the event is not consumed.
                val camera = this@TrailOverlay.camera ?: return false
                // Actions not listed here, such as extra pointers, fall through and still return
                // true.
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startDrag()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        endDrag()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val pt = PointF(event.x, event.y)
                        // The location can be null, but the screen point is still passed on.
                        val location = toGeoLocation(camera, pt)
                        handlePoint(pt, location)
                        return true
                    }
                }
            } finally {
                unlock()
            }
        }
        return true
    }

    override fun handleGesture(touchState: TouchState?): Boolean {
        return false
    }

    override fun onUnload() {

    }

    override fun onDestroy() {
        reset()
    }

    /**
     * The point is added first and the oldest is removed once the size reaches 5000: with 4999
     * points, adding one makes 5000 and removeFirst brings the list back to 4999.
     */
    private fun addPoint(list: LinkedList<PointF>, point: PointF) {
        with (list) {
            add(point)
            if (size >= 5000) {
                removeFirst()
            }
        }
    }

    private fun startDrag() {
        // The state guard makes repeat calls harmless, so onTouchBegin fires once per drag.
        if (state == DragState.INIT) {
            listener?.onTouchBegin()
            state = DragState.DRAG
        }
    }

    private object PointToFloatsMapper : (PointF) -> List<Float> {
        override fun invoke(point: PointF): List<Float> {
            return listOf(point.x, point.y)
        }
    }

    /**
     * Returns null for points outside the client rect or inside the out-of-range or sky rects;
     * otherwise it returns the camera's world location for the point.
     */
    private fun toGeoLocation(camera: NTNvProjectionCamera, point: PointF): NTGeoLocation? {
        if (!camera.clientRect.contains(point.x, point.y)) {
            return null
        }
        if (camera.outrangeRect.contains(point.x, point.y)) {
            return null
        }
        if (camera.skyRect.contains(point.x, point.y)) {
            return null
        }
        return camera.clientToWorld(point)
    }

    private fun drawMarker(graphicContext: GraphicContext, camera: NTNvProjectionCamera) {
        val color = ColorRgba(style.shadowColor)
        // The default shadowColor has a non-zero alpha, so the shade is drawn unless a style sets
        // it fully transparent.
        if (color.alpha == 0.0f) {
            //透明色の場合は描画不要
            return
        }
        // The orthographic 2D projection makes the rect below use screen pixels, covering 0,0 to
        // clientWidth by clientHeight.
        camera.setProjectionOrtho2D()
        graphicContext.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA)
        var renderer = renderer5
        if (renderer == null) {
            renderer = QuadRenderer()
            this.renderer5 = renderer
        }
        renderer.drawRect(
            graphicContext,
            camera,
            null,
            0.0f,
            0.0f,
            camera.clientWidth,
            camera.clientHeight,
            color.red,
            color.green,
            color.blue,
            color.alpha
        )
        // Leaves this blend function set for the trail drawn next in drawContent.
        graphicContext.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA)
    }

    private fun drawTrail(graphicContext: GraphicContext, camera: NTNvProjectionCamera) {
        if (!style.visible) {
            return
        }
        val vertexCount = points.size
        // Each point becomes two floats: three points give six floats and a vertexCount of 3.
        val buffer = points.map (PointToFloatsMapper).flatten().toFloatArray()
        if (buffer.isEmpty()) {
            return
        }
        camera.setProjectionOrtho2D()
        graphicContext.setLineWidth(style.width)
        val renderState = graphicContext.renderState
        val dataBuffer = BufferUtils.toDirectFloatBuffer(buffer)
        // Two components per vertex with an 8-byte stride, one 4-byte float for x and one for y.
        val positionBuffer = VertexBuffer.PositionBuffer(dataBuffer, 2, 4 * 2)
        val primitive = graphicContext.createPrimitive(vertexCount, positionBuffer)
        val mesh = graphicContext.createMeshFromPrimitive(PrimitiveType.LINE_STRIP, primitive)
        renderState.setTransform(ColorRgba(style.color))
        renderState.setMesh2(mesh)
        renderState.setDepthWrite(true)
        renderState.bind(graphicContext, null, camera.modelViewMatrix, camera.projectionMatrix)
        renderState.apply(graphicContext)
        // The material, mesh and vertex buffer are built for each frame and destroyed right after
        // apply, so nothing carries over between frames.
        graphicContext.destroyMaterial(renderState)
        graphicContext.destroyMesh(mesh)
        graphicContext.destroyVertexBuffer(primitive)
    }

    private fun endDrag() {
        // Points are cleared even when no drag is active, but onTouchEnd fires only when a drag
        // was in progress.
        points.clear()
        if (state == DragState.DRAG) {
            state = DragState.INIT
            listener?.onTouchEnd()
        }
        requestRedraw()
    }

    private fun handlePoint(point: PointF, location: NTGeoLocation?) {
        // A MOVE without a preceding DOWN still starts a drag.
        if (state == DragState.INIT) {
            startDrag()
        }
        // A point is kept only when the listener returns true, so with no listener nothing is
        // recorded, though a redraw is still requested.
        if (listener?.onTouchPoint(point, location) == true) {
            addPoint(this.points, point)
        }
        requestRedraw()
    }

    /**
     * Takes the lock itself and is also run by onDestroy. Afterwards enabled2 is false, so drawing
     * and touches are ignored until the layer is enabled again.
     */
    fun reset() {
        with (lock) {
            lock()
            try {
                endDrag()
                camera = null
                listener = null
                style = DEFAULT_STYLE
                state = DragState.INIT
                enabled2 = false
            } finally {
                unlock()
            }
        }
    }

    companion object TrailOverlayDefaults {
        /**
         * A single shared instance; its properties are read-only vals.
         */
        private val DEFAULT_STYLE = TrailStyle()
    }
}
