/*
 * Describes a texture: its allocated size, its current content size, a native handle, sampling
 * options, and an upload of a bitmap that reports success.
 */
package app.render.gl

import android.graphics.Bitmap
import com.sysazo.components.map3.render.ndk.mapengine.NativeITexture2D

interface Texture {
    val texWidth: Int
    val texHeight: Int
    val width: Int
    val height: Int

    val native: NativeITexture2D
    val options: TextureOptions

    fun upload(graphicContext: GraphicContext, bitmap: Bitmap): Boolean

    /**
     * Defaults are clamp-to-edge wrapping on both axes and linear filtering for minification and
     * magnification.
     */
    data class TextureOptions(
        val wrapS: TextureWrap = TextureWrap.CLAMP_TO_EDGE,
        val wrapT: TextureWrap = TextureWrap.CLAMP_TO_EDGE,
        val minFilter: TextureFilter = TextureFilter.LINEAR,
        val magFilter: TextureFilter = TextureFilter.LINEAR,
    )
}
