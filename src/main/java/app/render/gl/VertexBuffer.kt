/*
 * Defines a vertex buffer backed by a native buffer, with bind methods that take typed wrappers
 * around NIO buffers and return a Boolean. Each wrapper pairs a buffer with a data type,
 * components per vertex and stride, and AttributeBuffer takes its type from the buffer class.
 */
package app.render.gl

import com.sysazo.components.map3.render.ndk.mapengine.NativeIVertexBuffer
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.FloatBuffer

interface VertexBuffer {
    val native: NativeIVertexBuffer
    val count: Int

    fun bindAttribute(graphicContext: GraphicContext, buffer: AttributeBuffer): Boolean

    fun bindPositions(graphicContext: GraphicContext, buffer: PositionBuffer): Boolean

    fun bindTexCoords(graphicContext: GraphicContext, buffer: Vec2Buffer): Boolean

    fun bindVec4(graphicContext: GraphicContext, buffer: Vec4Buffer): Boolean

    class AttributeBuffer private constructor(
        val buffer: Buffer,
        val type: DataType,
        val components: Int,
        val stride: Int
    ) {
        /**
         * The primary constructor is private, so these two constructors are the only way in: a
         * ByteBuffer always yields U_BYTE and a FloatBuffer always yields FLOAT.
         */
        constructor(buffer: ByteBuffer, components: Int, stride: Int) : this(
            buffer,
            DataType.U_BYTE,
            components,
            stride
        )

        constructor(buffer: FloatBuffer, components: Int, stride: Int) : this(
            buffer,
            DataType.FLOAT,
            components,
            stride
        )
    }

    class ComponentBuffer(
        val buffer: FloatBuffer,
        val components: Int,
        val stride: Int
    ) {
        val type = DataType.FLOAT
    }

    class PositionBuffer(
        val buffer: FloatBuffer,
        val components: Int,
        val stride: Int
    ) {
        val type = DataType.FLOAT
    /**
     * Default stride assumes tightly packed floats: 3 components times 4 bytes gives 12, as 2
     * gives 8 and 4 gives 16 below.
     */
    constructor(buffer: FloatBuffer) : this(buffer, 3, 12)
}

    class Vec2Buffer(
        val buffer: FloatBuffer,
        val components: Int,
        val stride: Int
    ) {
        val type = DataType.FLOAT
    constructor(buffer: FloatBuffer) : this(buffer, 2, 8)
}

    class Vec4Buffer(
        val buffer: FloatBuffer,
        val components: Int,
        val stride: Int
    ) {
        val type = DataType.FLOAT
    constructor(buffer: FloatBuffer) : this(buffer, 4, 16)
}
}
