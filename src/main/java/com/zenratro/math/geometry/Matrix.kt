package com.zenratro.math.geometry

import affine.Angle
import affine.IdentityMatrix
import androidx.annotation.Keep
import kotlin.math.tan

/**
 * Provides a three-dimensional matrix class. Supports matrix algebra.
 */
@Keep
class Matrix internal constructor(
    private val data: DoubleArray = DoubleArray(9)
) {

    /**
     * Every accessor assumes a row-major 3x3 table; any other size is rejected with
     * IllegalArgumentException at construction.
     */
    init {
        require(data.size == 9) {
            "An affine transformation matrix requires three dimensions."
        }
    }

    companion object {

        /**
         * Flip the matrix depending on the requested axis.
         * @param horizontal Whether to flip the matrix horizontally.
         * @param vertical Whether to flip the matrix vertically.
         * @return A matrix to flip a two-dimensional space.
         */
        @JvmStatic
        fun flip(
            horizontal: Boolean,
            vertical: Boolean
        ): Matrix {
            // Works on a copy so the shared identity instance is never mutated. Flipping both axes
            // negates both diagonal entries, which equals a 180 degree rotation.
            IdentityMatrix.identity.copyOf().run {
                if (horizontal) {
                    set(0, 0, -get(0, 0))
                }
                if (vertical) {
                    set(1, 1, -get(1, 1))
                }

                return this
            }
        }

        /**
         * Creates a matrix to rotate the two-dimensional space around the origin by a specific angle.
         * @param angle The angle by which to rotate the two-dimensional space. Depending on the angle value, the:
         *      - x-axis could be rotated +90 degrees to be parallel with the y-axis.
         *      - x-axis could be rotated +180 degrees to be parallel with the negative direction of the x-axis.
         *      - x-axis could be rotated +270 degrees to be parallel with the negative direction of the y-axis.
         * @return A matrix to rotate a two-dimensional space.
         */
        @JvmStatic
        fun rotate(
            angle: Angle
        ): Matrix {
            IdentityMatrix.identity.copyOf().run {

            }

            TODO()
        }

        /**
         * Create a [Matrix] that scales a two-dimensional space.
         * @param factor The factor by which to scale the two-dimensional space.
         * @return A matrix to scale a two-dimensional space.
         */
        @JvmStatic
        fun scale(
            factor: Double
        ): Matrix {
            // A single factor scales both axes equally.
            return scale(factor, factor)
        }

        /**
         * Create a [Matrix] that distorts the two-dimensional space horizontally.
         * @param x The angle on which to skew the horizontal axis.
         * @param y The angle on which to skew the vertical axis.
         * @return A matrix to skew both axis of a two-dimensional space.
         * @remarks The skew angle intuitively represents the angle between:
         * - the +x axis and the +y axis if the distortion is done along the x-axis.
         * - the +x axis and the -y axis if the distortion is done along the x-axis.
         * - the +y axis and the +x axis if the distortion is done along the y-axis.
         * - the +y axis and the -x axis if the distortion is done along the y-axis.
         */
        @JvmStatic
        fun shear(
            x: Double,
            y: Double
        ): Matrix {
            // The tangent of each angle becomes the off-diagonal entry; for x = pi / 4 the entry
            // (0, 1) is 1.0, so a point (0, 1) maps to (1, 1). A zero angle leaves the identity
            // entry at 0.
            IdentityMatrix.identity.copyOf().run {
                if (x != 0.0) {
                    set(0, 1, tan(x))
                }
                if (y != 0.0) {
                    set(1, 0, tan(y))
                }

                return this
            }
        }

        /**
         * Create a [Matrix] that shrinks or squeezes a two-dimensional space.
         * @param x The factor by which to shrink the horizontal axis of the two-dimensional space.
         * @param y The factor by which to shrink the vertical axis of the two-dimensional space.
         * @return A matrix to shrink the two-dimensional space along both axes.
         */
        @JvmStatic
        fun squeeze(
            x: Double,
            y: Double
        ): Matrix {
            // Entries are reciprocals, so squeeze(2, 4) scales by 0.5 and 0.25. A zero factor
            // gives an infinite entry rather than an exception.
            IdentityMatrix.identity.copyOf().run {
                set(0, 0, 1.0 / x)
                set(1, 1, 1.0 / y)
                return this
            }
        }

        /**
         * Translates the two-dimensional space keeping the x- and y-axis alignment.
         * @param v The [Vector2] to translate the two-dimensional space.
         * @return A matrix to translate a two-dimensional space.
         */
        @JvmStatic
        fun translate(
            v: Vector2
        ): Matrix {
            // Unpacks the vector so the component overload builds the matrix.
            val x = v.x
            val y = v.y
            return translate(x, y)
        }

        private fun createScale(
            x: Double,
            y: Double
        ): Matrix {
            // Only the diagonal is set; the third diagonal entry stays 1 so homogeneous vectors
            // keep their weight.
            IdentityMatrix.identity.copyOf().run {
                set(0, 0, x)
                set(1, 1, y)
                return this
            }
        }

        @JvmStatic
        fun scale(
            x: Double,
            y: Double
        ): Matrix {
            return createScale(x, y)
        }

        @JvmStatic
        fun translate(
            x: Double,
            y: Double
        ): Matrix {
            // Translation sits in the third column, which only takes effect on a vector whose
            // third homogeneous component is 1.
            IdentityMatrix.identity.copyOf().run {
                set(0, 2, x)
                set(1, 2, y)
                return this
            }
        }

    }

    /**
     * Linear indexes are valid from 0 through 8 inclusive.
     */
    private fun assertLimits(
        index: Int
    ) {
        if (index !in data.indices) {
            throw IndexOutOfBoundsException("Index $index is out of bounds.")
        }
    }

    /**
     * Rows and columns are each checked separately against 0 through 2, so (0, 5) fails even
     * though its linear index 5 would be valid.
     */
    private fun assertLimits(
        row: Int,
        col: Int
    ) {
        if (row < 0 || row >= 3) {
            throw IndexOutOfBoundsException("Row $row is out of bounds.")
        }
        if (col < 0 || col >= 3) {
            throw IndexOutOfBoundsException("Column $col is out of bounds.")
        }
    }

    // Values are stored row by row.
    @Suppress("NOTHING_TO_INLINE")
    private inline fun toIndex(
        row: Int,
        col: Int
    ): Int {
        // Row-major layout: (1, 2) maps to 1 * 3 + 2 = 5, and (2, 0) maps to 6.
        return (row * 3) + col
    }

    /**
     * Calculates the adjugate (classical adjunction) matrix for this instance.
     * @return The adjugated matrix.
     */
    fun adjugate(): Matrix {
        return cofactor().transpose()
    }

    /**
     * Calculates the cofactor matrix of this instance.
     * @return A [Matrix] containing the cofactor definitions.
     */
    fun cofactor(): Matrix {
        // Each entry is the signed 2x2 minor left after removing that row and column; the sign
        // alternates as (-1)^(row+col), so positions (0,1), (1,0), (1,2) and (2,1) are negated.
        return Matrix().apply {
            val s = this@Matrix
            set(0, 0,  s[1,1] * s[2,2] - s[1,2] * s[2,1])
            set(0, 1, -(s[1,0] * s[2,2] - s[1,2] * s[2,0]))
            set(0, 2,  s[1,0] * s[2,1] - s[1,1] * s[2,0])
            set(1, 0, -(s[0,1] * s[2,2] - s[0,2] * s[2,1]))
            set(1, 1,  s[0,0] * s[2,2] - s[0,2] * s[2,0])
            set(1, 2, -(s[0,0] * s[2,1] - s[0,1] * s[2,0]))
            set(2, 0,  s[0,1] * s[1,2] - s[0,2] * s[1,1])
            set(2, 1, -(s[0,0] * s[1,2] - s[0,2] * s[1,0]))
            set(2, 2,  s[0,0] * s[1,1] - s[0,1] * s[1,0])
        }
    }

    /**
     * Return a copy of this instance.
     * @return A copy of this instance.
     */
    fun copyOf(): Matrix {
        return Matrix(data.copyOf())
    }

    /**
     * Calculates the determinant of this instance.
     * @return The determinant of this instance.
     */
    fun determinant(): Double {
        return get(0,0) * (get(1,1) * get(2,2) - get(1,2) * get(2,1)) -
                get(0,1) * (get(1,0) * get(2,2) - get(1,2) * get(2,0)) +
                get(0,2) * (get(1,0) * get(2,1) - get(1,1) * get(2,0))
    }

    /**
     * Compares all nine values exactly with !=, so values differing by rounding are unequal; 0.0
     * and -0.0 compare equal here, while NaN never equals anything.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Matrix) {
            return false
        }
        val length = data.size
        repeat(length) { i ->
            if (this[i] != other[i]) {
                return false
            }
        }

        return true
    }

    /**
     * Get a specific value, identified by its linear index, from the data table contained in this instance.
     * Linear indexes start from zero and get increased as the value is at the row's end.
     * @param index The index from which to return the value. Linear indexes start from zero and get increased as the
     * value is at the row's end.
     * @return A value from this object data table.
     */
    operator fun get(
        index: Int
    ): Double {
        assertLimits(index)
        return data[index]
    }

    /**
     * Get a specific value, identified by its row and column indexes, from the data table contained in this instance.
     * Row and column indexes start from zero and get increased as the value is on their end.
     * @param row The row from which to return the value. Row indexes start from zero and get increased as the value is
     * on their end.
     * @param col The column from which to return the value. Column indexes start from zero and get increased as the
     * value is on their end.
     * @return A value from the data table contained in this instance.
     */
    operator fun get(
        row: Int,
        col: Int
    ): Double {
        assertLimits(row, col)
        return data[toIndex(row, col)]
    }

    /**
     * Hashes the array contents to stay consistent with the element-wise equals.
     */
    override fun hashCode(): Int {
        return DoubleArray(data.size) { i -> data[i] + 0.0 }.contentHashCode()
    }

    /**
     * Calculates the inverse of this instance.
     * @return The inverse of this instance.
     */
    fun inverse(): Matrix {
        // An exact zero test only: a nearly singular matrix is still inverted. A singular one
        // yields the all-zero matrix, so the result is never null and no exception is thrown.
        return if (determinant() == 0.0) {
            Matrix()
        } else {
            // The adjugate divided by the determinant gives the inverse; for diag(2, 4, 1) the
            // determinant is 8 and the result is diag(0.5, 0.25, 1).
            adjugate() * (1 / determinant())
        }
    }

    /**
     * Subtracts a matrix from this instance.
     * @param m The matrix to substract.
     * @return A new instance containing the result of the operation.
     */
    operator fun minus(
        m: Matrix
    ): Matrix {
        // Element-wise difference into a new instance; neither operand changes.
        return Matrix().apply {
            repeat(data.size) { i ->
                set(i, this@Matrix[i]  - m[i])
            }
        }
    }

    /**
     * Adds a matrix to this instance.
     * @param m The matrix to add.
     * @return A new instance containing the result of the operation.
     */
    operator fun plus(
        m: Matrix
    ): Matrix {
        // Element-wise sum into a new instance; neither operand changes.
        return Matrix().apply {
            this@Matrix.data.forEachIndexed { i, value ->
                set(i, value + m[i])
            }
        }
    }

    /**
     * Sets a specific value, identified by its linear index, on the data table contained in this instance. Linear
     * indexes start from zero and get increased as the value is at the row's end.
     * @param index The index on which to set the value. Linear indexes start from zero and get increased as the value
     * is at the row's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        index: Int,
        value: Double
    ) {
        assertLimits(index)
        data[index] = value
    }

    /**
     * Sets a specific value, identified by its linear index, on the data table contained in this instance. Linear
     * indexes start from zero and get increased as the value is at the row's end.
     * @param index The index on which to set the value. Linear indexes start from zero and get increased as the value
     * is at the row's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        index: Int,
        value: Float
    ) {
        set(index, value.toDouble())
    }

    /**
     * Sets a specific value, identified by its linear index, on the data table contained in this instance. Linear
     * indexes start from zero and get increased as the value is at the row's end.
     * @param index The index on which to set the value. Linear indexes start from zero and get increased as the value
     * is at the row's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        index: Int,
        value: Int
    ) {
        set(index, value.toDouble())
    }

    /**
     * Sets a specific value, identified by its linear index, on the data table contained in this instance. Linear
     * indexes start from zero and get increased as the value is at the row's end.
     * @param index The index on which to set the value. Linear indexes start from zero and get increased as the value
     * is at the row's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        index: Int,
        value: Long
    ) {
        set(index, value.toDouble())
    }

    /**
     * Sets a specific value, identified by its row and column indexes, on the data table contained in this instance.
     * Row and column indexes start from zero and get increased as the value is on their end.
     * @param row The index of the row on which to set the value. Row indexes start from zero and get increased as the
     * value is on the row's end.
     * @param col The index of the column on which to set the value. Column indexes start from zero and get increased as
     * the value is on the column's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        row: Int,
        col: Int,
        value: Double
    ) {
        assertLimits(row, col)
        data[toIndex(row, col)] = value
    }

    /**
     * Sets a specific value, identified by its row and column indexes, on the data table contained in this instance.
     * Row and column indexes start from zero and get increased as the value is on their end.
     * @param row The index of the row on which to set the value. Row indexes start from zero and get increased as the
     * value is on the row's end.
     * @param col The index of the column on which to set the value. Column indexes start from zero and get increased as
     * the value is on the column's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        row: Int,
        col: Int,
        value: Float
    ) {
        set(row, col, value.toDouble())
    }

    /**
     * Sets a specific value, identified by its row and column indexes, on the data table contained in this instance.
     * Row and column indexes start from zero and get increased as the value is on their end.
     * @param row The index of the row on which to set the value. Row indexes start from zero and get increased as the
     * value is on the row's end.
     * @param col The index of the column on which to set the value. Column indexes start from zero and get increased as
     * the value is on the column's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        row: Int,
        col: Int,
        value: Int
    ) {
        set(row, col, value.toDouble())
    }

    /**
     * Sets a specific value, identified by its row and column indexes, on the data table contained in this instance.
     * Row and column indexes start from zero and get increased as the value is on their end.
     * @param row The index of the row on which to set the value. Row indexes start from zero and get increased as the
     * value is on the row's end.
     * @param col The index of the column on which to set the value. Column indexes start from zero and get increased as
     * the value is on the column's end.
     * @param value The new value to set on the data table contained in this instance.
     */
    operator fun set(
        row: Int,
        col: Int,
        value: Long
    ) {
        set(row, col, value.toDouble())
    }

    /**
     * Multiplies the values contained in this instance by a scalar value.
     * @param s The scalar value to multiply every value from this instance.
     * @return Returns a new instance containing the product of this instance values against the scalar.
     */
    operator fun times(
        s: Double
    ): Matrix {
        // Each entry is multiplied by the scalar; the receiver is left unchanged.
        return Matrix().apply {
            repeat(data.size) { i ->
                set(i, this@Matrix[i] * s)
            }
        }
    }

    /**
     * Multiplies this instance by another matrix applying horizontal multiplication order.
     * @param m The matrix by which to multiply this instance.
     */
    operator fun times(
        m: Matrix
    ): Matrix {
        // Row-by-column product: result[i, j] sums this[i, k] * m[k, j], so a * b applies b to a
        // vector first, then a.
        return Matrix().also { matrix ->
            (0..2).forEach { i ->
                (0..2).forEach { j ->
                    matrix[i, j] = (0..2).sumOf { k ->
                        this[i, k] * m[k, j]
                    }
                }
            }
        }
    }

    /**
     * Multiplies the values contained in this instance by a scalar value.
     * @param s The scalar value to multiply every value from this instance.
     * @return Returns a new instance containing the product of this instance values against the scalar.
     */
    operator fun times(
        s: Float
    ): Matrix {
        return times(s.toDouble())
    }

    /**
     * Multiplies the values contained in this instance by a scalar value.
     * @param s The scalar value to multiply every value from this instance.
     * @return Returns a new instance containing the product of this instance values against the scalar.
     */
    operator fun times(
        s: Int
    ): Matrix {
        return times(s.toDouble())
    }

    /**
     * Multiplies the values contained in this instance by a scalar value.
     * @param s The scalar value to multiply every value from this instance.
     * @return Returns a new instance containing the product of this instance values against the scalar.
     */
    operator fun times(
        s: Long
    ): Matrix {
        return times(s.toDouble())
    }

    /**
     * Multiplies this three-dimensional matrix with a two-dimensional vector.
     * @param v The [Vector2] to multiply with this matrix.
     */
    operator fun times(
        v: Vector2
    ): Vector2 {
        // The vector is lifted to homogeneous form (x, y, 1) so the third column applies
        // translation; the third result component is dropped without dividing by it. For
        // translate(3, 4) times (1, 2) the result is (4, 6).
        val source = doubleArrayOf(v.x, v.y, 1.0)
        return DoubleArray(3).also { temp ->
            (0..2).forEach { i ->
                temp[i] = (0..2).sumOf { j ->
                    this[i, j] * source[j]
                }
            }
        }.run {
            Vector2(get(0), get(1))
        }
    }

    /**
     * Transposes this instance.
     * @return The transposed matrix.
     */
    fun transpose(): Matrix {
        // Every one of the nine entries is overwritten, so the identity copy only serves as a
        // fresh nine-value buffer.
        return IdentityMatrix.identity.copyOf().apply {
            (0..2).forEach { i ->
                (0..2).forEach { j ->
                    set(j, i, this@Matrix[i,j])
                }
            }
        }
    }

    /**
     * Prints the three rows in row-major order, one per line.
     */
    override fun toString(): String {
        val name = Matrix::class.qualifiedName
        (0..8).map { i -> this[i] }.run {
            return "$name[" +
                    "\n\t${this[0]}, ${this[1]}, ${this[2]}" +
                    "\n\t${this[3]}, ${this[4]}, ${this[5]}" +
                    "\n\t${this[6]}, ${this[7]}, ${this[8]}\n]"
        }
    }

}
