/*
 * Index buffer whose getNative returns nativeIndexBuffer, which starts as null and is not assigned
 * anywhere in this class.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3IndexBuffer

class Gl3IndexBuffer : IndexBuffer {

    override fun getNative(): NativeGL3IndexBuffer? = nativeIndexBuffer

    companion object

    private var nativeIndexBuffer: NativeGL3IndexBuffer? = null

}
