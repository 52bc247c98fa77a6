/*
 * Keeps named renderables and collidables in Kotlin maps and registers each one's native handle
 * with a single NativeDataSource, so both sides hold the same names. addRenderable2 routes a
 * DataResult to the collidable registered under its name, while hasRenderable asks only the native
 * side. Changes to the maps are synchronized on the instance, and destroy clears everything before
 * releasing the native source.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeDataSource
import com.sysazo.components.map3.render.ndk.mapengine.NativeIDataSource

/** 名前ごとに[Renderable]と[Collidable]を登録する[DataSource2] */
class DataSource : DataSource2 {

    private val nativeDataSource = NativeDataSource()
    private val renderables = hashMapOf<String, Renderable>()
    private val collidables = hashMapOf<String, Collidable>()

    override fun getNative(): NativeIDataSource = nativeDataSource

    @Synchronized
    override fun addRenderable2(result: DataResult) {
        // A result whose name has no registered collidable is dropped without error.
        collidables[result.name]?.render(result)
    }

    override fun hasRenderable(id: String): Boolean {
        return nativeDataSource.hasRenderable(id)
    }

    @Synchronized
    override fun putRenderable(name: String, renderable: Renderable) {
        renderables[name] = renderable
        nativeDataSource.addRenderable(name, renderable.native)
    }

    @Synchronized
    override fun putCollidable(name: String, collidable: Collidable) {
        collidables[name] = collidable
        nativeDataSource.addCollidable(name, collidable.native)
    }

    @Synchronized
    override fun clear() {
        renderables.clear()
        collidables.clear()
        nativeDataSource.clear()
    }

    @Synchronized
    override fun destroy() {
        clear()

        nativeDataSource.destroy()
    }
}
