/*
 * Builds one native line geometry by adding each inner list of coordinates to a native builder in
 * list order; destroy releases the native geometry.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeLineGeometry
import com.sysazo.components.map3.render.ndk.mapengine.NativeLineGeometryBuilder

class LineGeometry2(pointsList: List<List<@JvmSuppressWildcards Double>>) : LineGeometry {

    override fun getNative(): NativeLineGeometry = native

    private val native: NativeLineGeometry

    init {
        val builder = NativeLineGeometryBuilder.builder()
        // An empty outer list reaches build with no addLocations call.
        pointsList.forEach {
            builder.addLocations(it)
        }
        native = builder.build()
    }

    override fun destroy() {
        native.destroy()
    }
}
