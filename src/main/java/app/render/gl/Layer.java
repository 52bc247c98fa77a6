/*
 * Declares a destroyable layer that attaches to a DataSource2 and reports whether it is visible
 * for a given context and camera.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

public interface Layer {

    void attachTo(DataSource2 dataSource);

    void destroy();

    boolean isVisible(GraphicContext graphicContext, NTNvProjectionCamera camera);
}
