/*
 * Supplies a DataSource2 singleton that does nothing. Every put, clear and destroy call is ignored
 * and every lookup reports absent, so callers can hold a data source that renders nothing and
 * needs no native engine.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeICollidable
import com.sysazo.components.map3.render.ndk.mapengine.NativeIDataSource
import com.sysazo.components.map3.render.ndk.mapengine.NativeIRenderable

/**
 * 何もレンダリングを行わない[DataSource2]の空実装
 *
 */
object EmptyDataSource : DataSource2 {

    /**
     * Created once with the object, and every getNative call returns this same no-op native
     * source.
     */
    private val nativeSource: NativeIDataSource = EmptyNativeDataSource()

    override fun getNative(): NativeIDataSource = nativeSource

    override fun hasRenderable(id: String): Boolean {
        return false
    }

    override fun addRenderable2(result: DataResult) {
        // 何もしない
    }

    override fun putRenderable(name: String, renderable: Renderable) {
        // 何も登録しない
    }

    override fun putCollidable(name: String, collidable: Collidable) {
        // 何も登録しない
    }

    override fun clear() {
        // 何もしない
    }

    override fun destroy() {
        // 何もしない
    }

    private class EmptyNativeDataSource : NativeIDataSource {
        /**
         * Returns 0 rather than a handle, since this class allocates no native object.
         */
        override fun getInstance(): Long = 0L
        override fun addRenderable(name: String, renderable: NativeIRenderable) {}
        override fun removeRenderable(name: String) {}
        /**
         * Both lookups report false, which matches the outer hasRenderable.
         */
        override fun hasRenderable(name: String): Boolean = false
        override fun addCollidable(name: String, collidable: NativeICollidable) {}
        override fun removeCollidable(name: String) {}
        override fun hasCollidable(name: String): Boolean = false
        override fun clear() {}
        @Synchronized
        override fun destroy() {}
    }
}
