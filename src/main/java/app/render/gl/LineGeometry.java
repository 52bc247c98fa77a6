/*
 * A disposable line geometry that exposes its native handle.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeILineGeometry;

public interface LineGeometry extends Disposable {

    NativeILineGeometry getNative();
}
