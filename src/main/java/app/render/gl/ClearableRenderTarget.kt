/*
 * Tracks whether a render target is in an open frame and clears its color, depth and stencil
 * buffers through GLES20. begin calls onBind only once until end resets the flag. withFrame either
 * runs inside an already-open frame or wraps the action in begin and end, and clear goes through
 * withFrame. ScreenRenderTarget binds the default framebuffer and records the viewport size.
 */
package app.render.gl

import android.graphics.Color
import android.opengl.GLES20
import app.map.overlay.ColorRgba

sealed class ClearableRenderTarget : Single {

    open val stencilClearValue: Int = 0
    open val depthClearValue: Float = 1f
    open var clearColor = ColorRgba(Color.WHITE)

    /**
     * True between begin and end. While it is set, begin skips onBind and withFrame does not call
     * end.
     */
    private var active = false

    fun begin() {
        if (active) {
            return
        }
        active = true
        onBind()
    }

    /**
     * When nested inside an open frame, the action runs without end, so the outer frame stays
     * open.
     */
    fun withFrame(action: () -> Unit) {
        if (active) {
            action()
            return
        }

        begin()

        action()

        end()
    }

    protected abstract fun onBind()

    open fun clear(color: Boolean, depth: Boolean, stencil: Boolean) {
        withFrame {
            // With all three flags false, no GL clear is issued. If no frame was already open,
            // this still opens one, calling onBind, and closes it.
            if (!color && !depth && !stencil) {
                return@withFrame
            }

            // Bits accumulate; for example, color and depth give GL_COLOR_BUFFER_BIT |
            // GL_DEPTH_BUFFER_BIT, cleared in one glClear.
            var clearBits = 0

            if (color) {
                GLES20.glClearColor(
                    clearColor.red,
                    clearColor.green,
                    clearColor.blue,
                    clearColor.alpha
                )
                clearBits = clearBits or GLES20.GL_COLOR_BUFFER_BIT
            }

            if (depth) {
                GLES20.glClearDepthf(depthClearValue)
                clearBits = clearBits or GLES20.GL_DEPTH_BUFFER_BIT
            }

            if (stencil) {
                GLES20.glClearStencil(stencilClearValue)
                clearBits = clearBits or GLES20.GL_STENCIL_BUFFER_BIT
            }

            GLES20.glClear(clearBits)
            GlDebugUtil.checkGlError()
        }
    }


    /**
     * Only resets the flag; nothing is unbound.
     */
    fun end() {
        active = false
    }

    class ScreenRenderTarget : ClearableRenderTarget() {
        private var width = 1
        private var height = 1

        override fun onBind() {
            // Framebuffer 0 is the default window-system framebuffer in GLES.
            GLES20.glBindFramebuffer(
                GLES20.GL_FRAMEBUFFER,
                0
            )
        }

        fun setViewport(x: Int, y: Int, width: Int, height: Int) {
            GLES20.glViewport(
                x,
                y,
                width,
                height
            )

            this.width = width
            this.height = height
        }
    }
}
