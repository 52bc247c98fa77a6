/*
 * Uploads per-vertex positions, plus optional colors, texture coordinates, normals and extrusions,
 * into separate GL array buffers, then wraps their handles in a native GL3 vertex buffer. create
 * runs createBuffer once for each supplied stream, unbinds GL_ARRAY_BUFFER, and passes the
 * resulting BufferInfo records to NativeGL3VertexBufferBuilder. The instance keeps those records,
 * so the bind methods can later overwrite a stream in place with glBufferSubData when the new data
 * has the same stride. Every GLES call here needs a current GL context on the calling thread.
 */
package app.render.gl

import android.opengl.GLES20
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3Context
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3VertexBuffer
import com.sysazo.components.map3.render.ndk.mapengine.NativeGL3VertexBufferBuilder
import app.render.gl.VertexBuffer.AttributeBuffer
import app.render.gl.VertexBuffer.ComponentBuffer
import app.render.gl.VertexBuffer.PositionBuffer
import app.render.gl.VertexBuffer.Vec2Buffer
import app.render.gl.VertexBuffer.Vec4Buffer
import java.nio.Buffer

/**
 * Private, so instances come only from create, where every BufferInfo handle has already been
 * generated and filled.
 */
class Gl3VertexBuffer private constructor(
    override val native: NativeGL3VertexBuffer,
    override val count: Int,
    private val positions: BufferInfo,
    private val colors: BufferInfo?,
    private val uvs: BufferInfo?,
    private val normals: BufferInfo?,
    private val extrusions: BufferInfo?
) : VertexBuffer {

    companion object {
        fun create(
            context: NativeGL3Context,
            count: Int,
            positions: PositionBuffer,
            colors: AttributeBuffer? = null,
            uvs: Vec2Buffer? = null,
            normals: ComponentBuffer? = null,
            extrusions: Vec4Buffer? = null
            ): Gl3VertexBuffer {

            // Positions are required. Each optional stream below gets a GL buffer only when its
            // argument is non-null; otherwise its info stays null and the builder receives null
            // for it.
            val positionsInfo = createBuffer(
                count,
                positions.components,
                positions.stride,
                positions.type,
                buffer = positions.buffer
            )

            val coloramaInfo = colors?.let {
                createBuffer(
                    count,
                    it.components,
                    it.stride,
                    it.type,
                    buffer = it.buffer
                )
            }

            val uvsInfo = uvs?.let {
                createBuffer(
                    count,
                    it.components,
                    it.stride,
                    it.type,
                    buffer = it.buffer
                )
            }

            val normalsInfo = normals?.let {
                createBuffer(
                    count,
                    it.components,
                    it.stride,
                    it.type,
                    buffer = it.buffer
                )
            }

            val extrusionsInfo = extrusions?.let {
                createBuffer(
                    count,
                    it.components,
                    it.stride,
                    it.type,
                    buffer = it.buffer
                )
            }

            // 0番目のVBOを解除する
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
            checkGlError()

            // The builder gets the same count that sized every buffer above.
            val vbo = NativeGL3VertexBufferBuilder.builder(count)
                .positions(positionsInfo)
                .colors(coloramaInfo)
                .uvs(uvsInfo)
                .normals(normalsInfo)
                .extrusions(extrusionsInfo)
                .build(context)

            return Gl3VertexBuffer(
                vbo,
                count,
                positionsInfo,
                coloramaInfo,
                uvsInfo,
                normalsInfo,
                extrusionsInfo
            )
        }

        /**
         * Generates one GL buffer name, binds it, and allocates count * stride bytes initialized
         * from buffer. For example, 100 vertices with a 12-byte stride allocate 1200 bytes. The
         * buffer stays bound afterwards, which is why create unbinds at the end. create never
         * passes isStatic, so every buffer it makes uses GL_DYNAMIC_DRAW, which suits the later
         * rewrites by the bind methods.
         */
        private fun createBuffer(
            count: Int,
            coordsPerVertex: Int,
            stride: Int,
            bufferType: DataType,
            isStatic: Boolean = false,
            buffer: Buffer
        ): BufferInfo {
            val vboPointers = IntArray(1)
            GLES20.glGenBuffers(1, vboPointers, 0)
            val vboPtr = vboPointers[0]
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboPtr)
            GLES20.glBufferData(
                GLES20.GL_ARRAY_BUFFER,
                count * stride,
                buffer,
                if (isStatic) GLES20.GL_STATIC_DRAW else GLES20.GL_DYNAMIC_DRAW
            )
            checkGlError()
            return BufferInfo(vboPtr, coordsPerVertex, stride, bufferType)
        }
    }

    /**
     * Describes one stream: the GL buffer name plus its layout. vboPtr is internal, so only this
     * module reads the raw handle.
     */
    data class BufferInfo(
            internal val vboPtr: Int,
            val coordsPerVertex: Int,
            val stride: Int,
            val bufferType: DataType
    ) {
        /**
         * The when has no else branch, so adding a DataType constant stops this from compiling
         * until a matching GL enum is added.
         */
        val glType: Int
            get() {
                return when (bufferType) {
                    DataType.BYTE -> GLES20.GL_BYTE
                    DataType.U_BYTE -> GLES20.GL_UNSIGNED_BYTE
                    DataType.SHORT -> GLES20.GL_SHORT
                    DataType.U_SHORT -> GLES20.GL_UNSIGNED_SHORT
                    DataType.INT -> GLES20.GL_INT
                    DataType.FLOAT -> GLES20.GL_FLOAT
                }
            }
    }

    /**
     * Rewrites the whole position buffer from offset 0 with stride * count bytes. The stride check
     * keeps that write within the size allocated in create, and a false result tells the caller
     * nothing was written. The buffer is left bound afterwards.
     */
    override fun bindPositions(graphicContext: GraphicContext, buffer: PositionBuffer): Boolean {
        if (positions.stride != buffer.stride) {
            return false
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, positions.vboPtr)
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, positions.stride * count, buffer.buffer)
        checkGlError()
        return true
    }

    /**
     * Returns false when no color stream was created or the stride differs. Otherwise it
     * overwrites the color buffer the same way bindPositions does.
     */
    override fun bindAttribute(graphicContext: GraphicContext, buffer: AttributeBuffer): Boolean {
        if (null == colors || colors.stride != buffer.stride) {
            return false
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, colors.vboPtr)
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, colors.stride * count, buffer.buffer)
        checkGlError()
        return true
    }

    /**
     * Follows the same rule as bindAttribute, applied to the texture-coordinate stream.
     */
    override fun bindTexCoords(graphicContext: GraphicContext, buffer: Vec2Buffer): Boolean {
        if (null == uvs || uvs.stride != buffer.stride) {
            return false
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, uvs.vboPtr)
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, uvs.stride * count, buffer.buffer)
        checkGlError()
        return true
    }

    /**
     * Follows the same rule as bindAttribute, applied to the extrusion stream.
     */
    override fun bindVec4(graphicContext: GraphicContext, buffer: Vec4Buffer): Boolean {
        if (null == extrusions || extrusions.stride != buffer.stride) {
            return false
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, extrusions.vboPtr)
        GLES20.glBufferSubData(
            GLES20.GL_ARRAY_BUFFER,
            0,
            extrusions.stride * count,
            buffer.buffer
        )
        checkGlError()
        return true
    }
}
