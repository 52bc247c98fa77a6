/*
 * Draws bus route lines from a swappable data source and turns a tap on a drawn line into a
 * selection. drawContent attaches the current source to the line renderer and records it as the
 * last drawn source. handleGesture hit-tests only against that last drawn source, so taps before
 * the first draw are ignored. Drawing, gestures, setDataSource and reset all run under this
 * object's lock.
 */
package busroute

import android.content.Context
import app.eventbus.TouchState
import app.map.RenderContext
import app.render.gl.DataSource2
import app.render.gl.EmptyDataSource
import app.render.gl.GeometryCollider
import app.render.gl.Overlay
import app.render.gl.GraphicContext
import app.render.gl.LineRenderer
import app.render.gl.Collider
import app.render.gl.NamedGeoPoint
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import layer.BaseLayer

class BusRouteRenderer(
    context: Context,
   env:RenderContext?
) : BaseLayer( env) {
    private val context: Context = context
    private val camera: NTNvProjectionCamera =NTNvProjectionCamera()
    @Synchronized
    fun setDataSource(newDataSource:DataSource2) {
        if (dataSource == newDataSource) return

        dataSource = newDataSource
    }
    @Synchronized
    fun reset() {
        dataSource = EmptyDataSource
        lastDataSource = EmptyDataSource
    }
    private var dataSource: DataSource2 = EmptyDataSource
    private var lastDataSource: DataSource2 = EmptyDataSource

    private val routeRenderer: Overlay = LineRenderer()
    private val touchHandler: Collider = GeometryCollider()

    /**
     * Copies the map camera into this layer's own camera, which handleGesture later uses to
     * convert tap points; it is refreshed only while drawing.
     */
    private fun applyCamera(env: RenderContext) {
        camera.set(env.camera)
    }
    override fun update2(graphicContext: GraphicContext) {

    }
    override fun drawContent(graphicContext: GraphicContext, env:RenderContext) {

        synchronized(this) {

            if (!isEnabled) return
            if (dataSource == EmptyDataSource) return

            applyCamera(env)


            // Shadows the field, so projection setup and visibility below act on the map's camera,
            // not the copy.
            val camera: NTNvProjectionCamera = env.camera

            camera.setProjectionPerspective()
            routeRenderer.attachTo(dataSource)

            routeRenderer.isVisible(graphicContext, camera)

            // Remembered so that taps are tested against what was actually drawn.
            lastDataSource = dataSource
        }
    }

    override fun handleGesture(event: TouchState): Boolean {

        synchronized(this) {
            if (!isEnabled) return false

            if ((lastDataSource == EmptyDataSource)) return false
            // A source whose native instance handle is 0 has no native data to query.
            if (lastDataSource.getNative().instance== 0L) return false
            // TOUCH_UP以外は無視
            if(event.action!==TouchState.TouchType.TOUCH_UP)return false
            // 地図以外をタップしていたら無視
            if (camera.skyRect.contains(event.point!!.x, event.point!!.y)) return false
            if ((event.action !== TouchState.TouchType.TOUCH_UP)) return false
            // Converts the tap pixel into a world location using the camera copied at the last
            // draw.
            val location = camera.clientToWorld(
                event.point!!.x,
                event.point!!.y
            )

            touchHandler.setDataSource2(lastDataSource)

            val worldPixelScale = camera.worldToPixelScale
            // Grows from 1 toward 2 within each zoom level, from the fractional part of
            // tileZoomLevel; for example, zoom 14.25 gives 1.25.
            val ratio = 1f + camera.tileZoomLevel - camera.tileZoomLevel.toInt()
            // Forty pixels are turned into world units through the smaller scale axis and then
            // widened by ratio; for example, scale 2 and ratio 1.25 give 40 / 2 * 1.25 = 25.
            val range =
                40.0 / Math.min(worldPixelScale.x, worldPixelScale.y) * ratio

            val geoNearestObject: NamedGeoPoint =
                touchHandler.findNearestWithExpandLocation(location, range)
            val name = geoNearestObject.name
            // A null or empty name means nothing was hit; otherwise the hit is added to the last
            // source as a renderable and the event is consumed.
            if (name != null) {
                if ( name.length==0) return false
                lastDataSource.addRenderable2(geoNearestObject)

                return true
            }
            return false
        }
    }

    override fun onUnload() {}

    /**
     * Releases the line renderer, the native collider and the camera copy; the cast relies on
     * touchHandler being a GeometryCollider.
     */
    override fun onDestroy() {
        routeRenderer.destroy()
        (touchHandler as GeometryCollider).nativeCollider.destroy()
        camera.destroy()
    }

    companion object

}
