/*
 * Declares a renderable that exposes its material and native handle and is destroyed through a
 * GraphicContext.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeIRenderable;

public interface Renderable {

    void destroy(GraphicContext graphicContext);

    Material getMaterialInstance();

    NativeIRenderable getNative();
}
