/*
 * A disposable polygon geometry that exposes its native handle.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeIPolygonGeometry;

public interface PolygonGeometry extends Disposable {

    NativeIPolygonGeometry getNative();
}
