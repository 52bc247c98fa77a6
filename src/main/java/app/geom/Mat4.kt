/*
 * Wraps 16 floats in the column-major layout that android.opengl.Matrix uses. rotate, scale and
 * translate change the matrix in place, and copyTo and copyFrom copy values between instances. The
 * shared IDENTITY is only read: newIdentity and both identity accessors return fresh copies, and
 * reset copies its values in. Equality and hash follow the array contents.
 */
package app.geom

import android.graphics.ColorMatrix
import android.opengl.Matrix

class Mat4 private constructor(val values: FloatArray) {
    private constructor() : this(IDENTITY)

    constructor(other: Mat4) : this(FloatArray(16)) {
        other.copyTo(this)
    }

    /**
     * Takes the 4×4 part of the row-major 4×5 ColorMatrix and drops the offset column (indices 4,
     * 9, 14 and 19). It transposes as it copies, so the entry at row r and column c goes to
     * values[c*4 + r]; for example, array[1] goes to values[4].
     */
    constructor(colorMatrix: ColorMatrix) : this(FloatArray(16)) {
        values[0] = colorMatrix.array[0]
        values[4] = colorMatrix.array[1]
        values[8] = colorMatrix.array[2]
        values[12] = colorMatrix.array[3]

        values[1] = colorMatrix.array[5]
        values[5] = colorMatrix.array[6]
        values[9] = colorMatrix.array[7]
        values[13] = colorMatrix.array[8]

        values[2] = colorMatrix.array[10]
        values[6] = colorMatrix.array[11]
        values[10] = colorMatrix.array[12]
        values[14] = colorMatrix.array[13]

        values[3] = colorMatrix.array[15]
        values[7] = colorMatrix.array[16]
        values[11] = colorMatrix.array[17]
        values[15] = colorMatrix.array[18]
    }

    /**
     * Overwrites the other matrix's array element by element; the two arrays stay separate
     * afterwards.
     */
    fun copyTo(other: Mat4) {
        values.copyInto(other.values)
    }

    fun copyFrom(other: Mat4) {
        other.copyTo(this)
    }

    fun reset() = copyFrom(IDENTITY)

    fun rotate(deg: Float, x: Float, y: Float, z: Float) {
        Matrix.rotateM(values, 0, deg, x, y, z)
    }

    fun scale(x: Float, y: Float, z: Float) {
        Matrix.scaleM(values, 0, x, y, z)
    }

    fun translate(x: Float, y: Float, z: Float) {
        Matrix.translateM(values, 0, x, y, z)
    }


    /**
     * Comparison is content-based, so a matrix used as a hash key must not be mutated while it is
     * stored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mat4) return false

        if (!values.contentEquals(other.values)) return false

        return true
    }

    override fun hashCode(): Int {
        return values.contentHashCode()
    }

    companion object {
        fun newIdentity(): Mat4 {
            return Mat4(IDENTITY)
        }

        val identity: Mat4 get() = newIdentity()

        fun identity(): Mat4 = newIdentity()

        private val IDENTITY = Mat4(
            floatArrayOf(
                1f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f,
                0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f
            ))

        private val ZERO = Mat4(
            floatArrayOf(
                0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f
            ))
    }
}
