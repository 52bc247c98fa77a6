/*
 * Creates GLES textures from bitmaps, wraps them in native GL3 texture objects, and lets later
 * bitmaps be copied into the same storage. create generates, configures and fills a GL texture,
 * then wraps its id; the constructor reads the allocated size and id back from the native object.
 * upload rewrites from the origin when the bitmap fits. width and height track the last uploaded
 * content, while texWidth and texHeight keep the allocation size. Both paths leave texture unit 0
 * active with no 2D texture bound.
 */
package app.render.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3Context
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3Texture2D

class Texture2D private constructor(
    private val nativeTexture: NativeGL3Texture2D,
    override val options: Texture.TextureOptions,
) : Texture {

    /**
     * Allocation size, read once and fixed for this object's life.
     */
    override val texWidth = nativeTexture.texWidth
    override val texHeight = nativeTexture.texHeight
    /**
     * Starts at the full size and follows later uploads. For example, uploading 100×50 into a
     * 256×256 texture gives width 100, height 50 and texWidth 256.
     */
    override var width = texWidth
        private set
    override var height = texHeight
        private set

    private val texturePtr = nativeTexture.texturePtr

    override val native: NativeGL3Texture2D
        get() = nativeTexture

    override fun upload(graphicContext: GraphicContext, bitmap: Bitmap): Boolean {
        // Rejects a bitmap larger in either dimension; equal sizes pass. A false return leaves GL
        // state and width/height untouched.
        if (texWidth < bitmap.width || texHeight < bitmap.height) {
            return false
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturePtr)

        // Writes at offset (0,0), so texels beyond the bitmap keep their earlier content.
        GLUtils.texSubImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            0,
            0,
            bitmap
        )

        // Unbinding leaves unit 0 without this texture bound after the upload.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        width = bitmap.width
        height = bitmap.height

        GlDebugUtil.checkGlError()
        return true
    }

    companion object Texture2DFactory {

        fun create(
            nativeGL3Context: NativeGL3Context,
            bitmap: Bitmap,
            textureOptions: Texture.TextureOptions
        ): Texture2D {
            // createGlTexture runs first, so the GL texture already exists and is filled before
            // wrapping, and the bitmap's size becomes the allocation size.
            return Texture2D(
                nativeTexture = nativeGL3Context.wrapTexture2D(
                    createGlTexture(
                        bitmap,
                        textureOptions
                    ),
                    bitmap.width,
                    bitmap.height,
                    textureOptions
                ),
                options = textureOptions
            )
        }

        private fun createGlTexture(bitmap: Bitmap, textureOptions: Texture.TextureOptions): Int {
            val textures = IntArray(1)
            // Generates exactly one texture id into textures[0].
            GLES20.glGenTextures(1, textures, 0)

            val texturePtr = textures[0]

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturePtr)
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                textureOptions.wrapS.toGlWrap()
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                textureOptions.wrapT.toGlWrap()
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                textureOptions.minFilter.toGlFilter()
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                textureOptions.magFilter.toGlFilter()
            )

            // Allocates level 0 at the bitmap's size and format and uploads its pixels with border
            // 0.
            GLUtils.texImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                bitmap,
                0
            )
            GLUtils.texSubImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                0,
                bitmap
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

            // Checked once, after every GL call of the setup.
            GlDebugUtil.checkGlError()

            return texturePtr
        }
    }
}
