/*
 * Builds a native rectangle polygon geometry from two geographic corners at construction and frees
 * it in destroy.
 */
package app.render.gl

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3RectPolygonGeometryBuilder
import com.sysazo.components.map3.render.ndk.mapengine.NativeRectPolygonGeometry

class RectPolygonGeometry(bottomLeft: NTGeoLocation, topRight: NTGeoLocation) : PolygonGeometry {

    /**
     * Built eagerly, so the native object exists for this wrapper's whole life, until destroy.
     */
    private val native: NativeRectPolygonGeometry =
        NativeGL3RectPolygonGeometryBuilder.builder(bottomLeft, topRight)
            .build()

    override fun getNative(): NativeRectPolygonGeometry = native

    override fun destroy() {
        native.destroy()
    }
}
