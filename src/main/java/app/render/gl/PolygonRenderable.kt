/*
 * Pairs a polygon geometry with a material in a native renderable and tears them down together:
 * destroy frees the geometry, disposes native state when a context is given, then destroys the
 * native object.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativePolygonRenderable

class PolygonRenderable(
    val geometry: PolygonGeometry,
    private val materialInstance: Material
) : SimpleRenderable {

    override fun getMaterialInstance(): Material = materialInstance

    private val native: NativePolygonRenderable =
        NativePolygonRenderable(geometry.native, materialInstance.native, 0L)

    override fun getNative(): NativePolygonRenderable = native

    override fun destroy(graphicContext: GraphicContext?) {
        geometry.destroy()

        // Without a context, dispose is skipped and only destroy runs.
        graphicContext?.let {
            native.dispose(it.native)
        }
        native.destroy()
    }
}
