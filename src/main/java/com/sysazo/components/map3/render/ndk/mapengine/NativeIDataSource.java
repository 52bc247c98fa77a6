package com.sysazo.components.map3.render.ndk.mapengine;

/**
 * Named renderables and collidables that renderers draw and colliders test.
 */
public interface NativeIDataSource {

    long getInstance();

    void addRenderable(String name, NativeIRenderable renderable);

    void removeRenderable(String name);

    boolean hasRenderable(String name);

    void addCollidable(String name, NativeICollidable collidable);

    void removeCollidable(String name);

    boolean hasCollidable(String name);

    void clear();

    void destroy();
}
