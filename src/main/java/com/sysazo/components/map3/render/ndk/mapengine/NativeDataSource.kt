/*
 * Wraps a native data source created with the object, adding and removing named renderables and
 * collidables in native code while keeping the names in two sets, so the has checks answer without
 * a native call. Every method except getInstance is synchronized on this object. destroy clears
 * the sets and the native source, then frees the handle and sets it to zero.
 */
package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A data source of the native engine; the names it holds are kept on this side too.
 */
class NativeDataSource : NativeIDataSource {

    private var instance: Long = ndkCreate()
    /**
     * Names only; as sets they keep one entry when a name is added twice.
     */
    private val renderables = HashSet<String>()
    private val collidables = HashSet<String>()

    override fun getInstance(): Long = instance

    @Synchronized
    override fun addRenderable(name: String, renderable: NativeIRenderable) {
        // The name is recorded before the native add, whatever the native call returns.
        renderables.add(name)
        ndkAddRenderable(instance, name, renderable.instance)
    }

    @Synchronized
    override fun removeRenderable(name: String) {
        // Removing an unknown name leaves the set unchanged but still calls native code.
        renderables.remove(name)
        ndkRemoveRenderable(instance, name)
    }

    @Synchronized
    override fun hasRenderable(name: String): Boolean = name in renderables

    @Synchronized
    override fun addCollidable(name: String, collidable: NativeICollidable) {
        collidables.add(name)
        ndkAddCollidable(instance, name, collidable.instance)
    }

    @Synchronized
    override fun removeCollidable(name: String) {
        collidables.remove(name)
        ndkRemoveCollidable(instance, name)
    }

    @Synchronized
    override fun hasCollidable(name: String): Boolean = name in collidables

    @Synchronized
    override fun clear() {
        renderables.clear()
        collidables.clear()
        ndkClear(instance)
    }

    @Synchronized
    override fun destroy() {
        // clear takes the same lock again, which a JVM monitor allows, and empties the native
        // source before ndkDestroy frees it.
        clear()
        ndkDestroy(instance)
        instance = 0
    }

    private external fun ndkCreate(): Long
    private external fun ndkDestroy(instance: Long): Boolean
    private external fun ndkAddRenderable(instance: Long, name: String, renderable: Long): Boolean
    private external fun ndkRemoveRenderable(instance: Long, name: String): Boolean
    private external fun ndkAddCollidable(instance: Long, name: String, collidable: Long): Boolean
    private external fun ndkRemoveCollidable(instance: Long, name: String): Boolean
    private external fun ndkClear(instance: Long): Boolean
}
