/*
 * Builds a native line collidable from a flat list of coordinates, a priority and a closed flag.
 * It forwards render results to a listener until destroy clears that listener.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeILineCollidable
import com.sysazo.components.map3.render.ndk.mapengine.NativeLineCollidableBuilder

class LineCollidable(
    pointList: List<@JvmSuppressWildcards Double>,
    listener: Collidable.Renderer,
    priority: Long = 0,
    isClosed: Boolean = true,
) : Collidable {

    override fun getNative(): NativeILineCollidable = native

    var listener: Collidable.Renderer? = null

    private val native: NativeILineCollidable

    init {
        // The defaults are priority 0 and a closed line.
        val builder = NativeLineCollidableBuilder.builder()
        builder.setLocations(pointList, isClosed)
        builder.setPriority(priority)
        this.listener = listener
        native = builder.build()
    }

    override fun render(result: DataResult) {
        // After destroy the listener is null, so render does nothing.
        listener?.render(result)
    }

    fun setLineLeftShift2(shifter: Double) {
        native.setLineLeftShift(shifter)
    }

    override fun destroy() {
        listener = null
        native.destroy()
    }

}
