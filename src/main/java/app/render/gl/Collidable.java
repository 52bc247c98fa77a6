/*
 * Declares an object that renders a DataResult and can be destroyed, backed by a native
 * collidable, with a nested render callback.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeICollidable;

public interface Collidable {

    void render(DataResult dataResult);

    void destroy();

    NativeICollidable getNative();

    interface Renderer {
        void render(DataResult dataResult);
    }
}
