/*
 * Declares a string-keyed store of renderables and collidables over a native data source, with
 * add, lookup, clear and destroy operations.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.mapengine.NativeIDataSource;

public interface DataSource2 {

    void addRenderable2(DataResult dataResult);

    boolean hasRenderable(String key);

    void putRenderable(String key, Renderable renderable);

    void putCollidable(String key, Collidable collidable);

    void clear();

    void destroy();

    NativeIDataSource getNative();
}
