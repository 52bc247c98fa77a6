/*
 * Wraps a native polygon renderer: attachTo points it at a data source's native object, and
 * destroy frees it.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import com.sysazo.components.map3.render.ndk.mapengine.NativePolygonRenderer

class PolygonRenderer : Layer {

    val nativeRenderer = NativePolygonRenderer()

    override fun attachTo(dataSource: DataSource2) {
        nativeRenderer.setDataSource(dataSource.native)
    }

    override fun isVisible(
        graphicContext: GraphicContext,
        projectionCamera: NTNvProjectionCamera
    ): Boolean {

        // Calling this performs the native draw; the boolean returned is the draw's result.
        return nativeRenderer.draw(graphicContext.native, projectionCamera)
    }

    override fun destroy() {
        nativeRenderer.destroy()
    }
}
