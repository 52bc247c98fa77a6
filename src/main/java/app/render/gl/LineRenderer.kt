/*
 * Drives a native line renderer attached to a data source. isVisible performs the native draw and
 * returns its Boolean result, so each call runs the native draw.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import com.sysazo.components.map3.render.ndk.mapengine.NativeLineRenderer

class LineRenderer : Overlay{

    val nativeRenderer : NativeLineRenderer = NativeLineRenderer()

    override fun isVisible(
        graphicContext: GraphicContext,
        projectionCamera: NTNvProjectionCamera,
    ): Boolean {
        return nativeRenderer.draw(graphicContext.native, projectionCamera)
    }

    override fun attachTo(dataSource: DataSource2) {
        nativeRenderer.setDataSource(dataSource.native)
    }

    override fun destroy() {
        nativeRenderer.destroy()
    }

}
