/*
 * Draws traffic congestion lines from the current data source and hit-tests taps against them.
 * drawContent copies the render camera, attaches the line renderer to the data source and draws.
 * It then records that source as pendingDataSource, so taps are tested only against a source that
 * has actually been drawn. On touch-up, handleGesture converts the screen point to world
 * coordinates and finds the nearest geometry within a radius derived from pixel scale and zoom. A
 * named hit is handed to the data source.
 */
package app.traffic

import android.content.Context
import app.eventbus.TouchState
import app.map.RenderContext
import app.render.gl.DataSource2
import app.render.gl.EmptyDataSource
import app.render.gl.GeometryCollider
import app.render.gl.GraphicContext
import app.render.gl.LineRenderer
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import layer.BaseLayer
import kotlin.math.min

class CongestionMapLayer(private val context: Context, renderContext: RenderContext) : BaseLayer(renderContext) {

    private fun updateCamera(env: RenderContext) {
        camera.set(env.camera)
    }

    private var dataSource: DataSource2 = EmptyDataSource
    private var pendingDataSource: DataSource2? = EmptyDataSource
    private val tileCache = LineRenderer()

    private val hitTester = GeometryCollider()
    private val camera = NTNvProjectionCamera()


    override fun update2(graphicContext: GraphicContext) {

    }

    @Synchronized
    override fun drawContent(graphicContext: GraphicContext, env: RenderContext){

        // While disabled or empty, nothing is drawn and pendingDataSource stays as it was.
        if(!isEnabled || dataSource == EmptyDataSource)return

        // Keeps a private copy of the camera so handleGesture can project points outside the draw
        // call.
        updateCamera(env)

        env.camera.run {
            setProjectionPerspective()
            tileCache.attachTo(dataSource)
            tileCache.isVisible(graphicContext, this)
        }
        pendingDataSource = dataSource
    }

    @Synchronized
    override fun handleGesture(event: TouchState): Boolean {
        // Before any non-empty source has been drawn, taps are not consumed.
        if(!isEnabled || pendingDataSource == EmptyDataSource)return false

        pendingDataSource?.native?.run {
            // A zero native instance means nothing can be hit-tested, so the tap passes through.
            if(this.instance == 0L)return false
        }

        // 指を離した時にヒットテストする
        if (event.action == TouchState.TouchType.TOUCH_UP) {
            // Taps on the sky area are ignored.
            if (camera.skyRect.contains(event.point.x, event.point.y)) return false
            val location = camera.clientToWorld(event.point.x, event.point.y)
            pendingDataSource?.let {
                hitTester.setDataSource2(it)
            }

            val scale = camera.worldToPixelScale
            // Converts a 40-pixel radius into world units, using the smaller axis scale to get the
            // larger radius. It is multiplied by 1 plus the zoom's fractional part; for example,
            // scale (20, 10) at zoom 14.5 gives 40 / 10 × 1.5 = 6.0.
            val detectDegree = 40.0 / min(scale.x, scale.y) * (camera.tileZoomLevel + 1 - camera.tileZoomLevel.toInt())
            val renderable = hitTester.findNearestWithExpandLocation(location, detectDegree)

            val name = renderable.name

            // Only a result with a name counts as a hit, and the event is then consumed.
            if(!name.isNullOrEmpty()){

                pendingDataSource?.addRenderable2(renderable)

                return true

            }

        }
        return false
    }

    @Synchronized
    fun setDataSource(newDataSource: DataSource2) {
        if (dataSource == newDataSource) return
        dataSource = newDataSource
    }

    @Synchronized
    fun clearDataSource() {
        dataSource = EmptyDataSource
        // Resetting both fields stops hit-testing at once, without waiting for a draw.
        pendingDataSource = dataSource
    }

    override fun onDestroy() {
        tileCache.destroy()
        hitTester.nativeCollider.destroy()
        camera.destroy()
    }

    override fun onUnload() {

    }
    companion object {

    }
}
