/*
 * Combines a line geometry and a material into a native line renderable, created at construction
 * with a priority. The generic flags map to native line options: setVisible controls arrows and
 * setPickable controls caps.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeLineRenderable

class LineRenderable2(
    private val geometry: LineGeometry,
    private val materialInstance: Material,
    private val priority: Long,
) : LineRenderable {

    override fun getMaterialInstance(): Material = materialInstance

    override fun getGeometry(): LineGeometry = geometry

    private val native = NativeLineRenderable(geometry.native,
        materialInstance.native, priority)

    override fun getNative(): NativeLineRenderable = native

    override fun setVisible(visible: Boolean) {
        native.useArrow(visible)
    }

    override fun setPickable(pickable: Boolean) {
        native.useCap(pickable)
    }

    fun setLineColors(colors: List<@JvmSuppressWildcards Int>) {
        native.setLineColorArray(colors)
    }

    fun setLineWidths(widths: List<@JvmSuppressWildcards Float>) {
        native.setLineWidthArray(widths)
    }

    override fun destroy(graphicContext: GraphicContext?) {
        // With a context, the native renderable is first disposed against the context's native
        // handle; a null context skips disposal and only destroys.
        graphicContext?.native?.let(native::dispose)
        native.destroy()
    }
}
