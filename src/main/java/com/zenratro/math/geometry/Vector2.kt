/*
 * Provides a mutable 2D vector of doubles used for points and sizes, with `Rectangle` built on it.
 * Plain operators return new vectors, while the `*Assign` forms write the result back through
 * `assign`. Scalar operators of every numeric type convert to `Double` and route through
 * `multiply` or `divide`. `plus` and `minus` with a `Double` or `Float` rotate by that many
 * radians, keeping the length, rather than translating. `ZERO` is a single shared mutable
 * instance.
 */
package com.zenratro.math.geometry

import android.graphics.Point
import android.graphics.PointF
import androidx.annotation.Keep
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Keep
open class Vector2(var x: Double = 0.0, var y: Double = 0.0) {

    constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())
    constructor(x: Int, y: Int) : this(x.toDouble(), y.toDouble())
    constructor(x: Long, y: Long) : this(x.toDouble(), y.toDouble())

    /**
     * Squared length, from dotting the vector with itself; `magnitude` takes its root.
     */
    private fun dot(): Double {
        return dot(this)
    }

    /**
     * Absolute difference of the x*y products: (2,3) against (4,1) gives |6 - 4| = 2.
     */
    fun absoluteAreaDelta(other: Vector2): Double {
        return abs(area() - other.area())
    }

    infix fun add(v: Vector2): Vector2 {

        val x = this.x + v.x
        val y = this.y + v.y
        return Vector2(x, y)
    }

    /**
     * Returns the angle between the X axis and this vector.
     */
    fun angle(): Double {
        return atan2(y, x)
    }

    /**
     * A signed product, so one negative component gives a negative area.
     */
    fun area(): Double {
        return (x * y)
    }

    /**
     * Copies the components into this instance; the `*Assign` operators rely on it to mutate in
     * place.
     */
    fun assign(v: Vector2) {

        x = v.x
        y = v.y
    }

    // Compares this vector's length with the component of [v] along it
    operator fun compareTo(v: Vector2): Int {

        // For this (1,0) and v (3,5), the projection is (3,0) and reproject is (2,0). The dot
        // product is then 2 > 0, so the result is -1.
        val reproject = v.project(this) - this
        val dotProduct = (this dot reproject)

        return if (dotProduct > 0) -1 else if (dotProduct < 0) 1 else 0
    }

    fun copy(): Vector2 {
        return Vector2(x, y)
    }

    operator infix fun div(lambda: Double): Vector2 {
        return divide(lambda)
    }

    /**
     * Goes through `divide`, so a zero divisor resets this vector to (0,0).
     */
    operator fun divAssign(lambda: Double) = assign(this / lambda)

    operator fun div(lambda: Float): Vector2 {
        return div(lambda.toDouble())
    }

    operator fun divAssign(lambda: Float) = divAssign(lambda.toDouble())

    operator fun div(lambda: Int): Vector2 {
        return div(lambda.toDouble())
    }

    operator fun divAssign(lambda: Int) = divAssign(lambda.toDouble())

    operator fun div(lambda: Long): Vector2 {
        return div(lambda.toDouble())
    }

    operator fun divAssign(lambda: Long) = divAssign(lambda.toDouble())

    /**
     * Divides component by component, with no zero guard, so a zero component follows Double rules
     * and gives Infinity or NaN.
     */
    operator fun div(v: Vector2): Vector2 {
        return Vector2(x / v.x, y / v.y)
    }

    operator fun divAssign(v: Vector2) = assign(div(v))

    infix fun divide(lambda: Double): Vector2 {

        // Dividing by zero gives a new zero vector, not Infinity. Every div and divAssign
        // overload ends up here.
        if (lambda == 0.0) return ZERO.copy()

        val x = (x / lambda)
        val y = (y / lambda)
        return Vector2(x, y)
    }

    infix fun dot(v: Vector2): Double {
        return (x * v.x) + (y * v.y)
    }

    override fun equals(other: Any?): Boolean {

        return when {
            (other == null) -> false
            (other !is Vector2) -> false
            else -> {
                (x == other.x) && (y == other.y)
            }
        }
    }

    fun flipAxis(): Vector2 {
        return Vector2(y, x)
    }

    /**
     * Index 0 is x, index 1 is y, and anything else throws.
     */
    operator fun get(index: Int): Double {

        return when (index) {
            0 -> x
            1 -> y
            else -> {
                throw IndexOutOfBoundsException("Index $index is out of bounds.")
            }
        }
    }

    override fun hashCode(): Int {
        val xBits = (x + 0.0).toBits()
        val yBits = (y + 0.0).toBits()
        // Each double's bits are folded the same way Double.hashCode does, so vectors that are
        // equal by equals hash alike. 0.0 and -0.0 compare equal but have different bits, so
        // adding 0.0 first turns -0.0 into 0.0.
        return ((xBits xor (xBits ushr 32)).toInt() * 31) + (yBits xor (yBits ushr 32)).toInt()
    }

    fun magnitude(): Double {
        return sqrt(dot())
    }

    /**
     * Rotates by -phi radians and keeps the magnitude; this does not subtract a scalar.
     */
    infix operator fun minus(phi: Double): Vector2 {
        return rotate(-phi)
    }

    operator fun minusAssign(phi: Double) {
        assign(rotate(-phi))
    }

    operator fun minus(phi: Float): Vector2 {
        return rotate(-phi.toDouble())
    }

    operator fun minusAssign(phi: Float) {
        minusAssign(phi.toDouble())
    }

    infix fun multiply(lambda: Double): Vector2 {

        val x = x * lambda
        val y = y * lambda
        return Vector2(x, y)
    }

    /**
     * (3,4) has magnitude 5 and becomes (0.6,0.8); a zero vector returns a fresh zero copy instead
     * of dividing.
     */
    fun normalize(): Vector2 {

        val magnitude = magnitude()
        return if (magnitude == 0.0) ZERO.copy() else this / magnitude
    }

    infix operator fun plus(phi: Double): Vector2 {
        return rotate(phi)
    }

    operator fun plusAssign(phi: Double) {
        assign(rotate(phi))
    }

    operator fun plus(phi: Float): Vector2 {
        return rotate(phi.toDouble())
    }

    operator fun plusAssign(phi: Float) {
        plusAssign(phi.toDouble())
    }

    operator fun plus(v: Vector2): Vector2 {
        return add(v)
    }

    operator fun plusAssign(v: Vector2) {
        assign(plus(v))
    }

    /**
     * Projects this vector onto `v`: for this (3,5) and v (2,0), normalized is (1,0), the dot is
     * 3, and the result is (3,0).
     */
    fun project(v: Vector2): Vector2 {

        val normalized = v.normalize()
        // normalized has length 1, or is a zero vector, so this magnitude is only a zero-length
        // guard.
        val magnitude = normalized.magnitude()

        return if (magnitude == 0.0) ZERO.copy() else normalized * (dot(normalized) / magnitude)
    }

    /**
     * A ratio of areas that returns 0.0 when `other` has zero area: (2,3) against (1,2) gives 3.0.
     */
    fun relativeAreaDelta(other: Vector2): Double {

        val otherArea = other.area()
        return if (otherArea == 0.0) {
            0.0
        } else {
            (area() / otherArea)
        }
    }

    /**
     * Converts to polar form, adds phi to the angle and converts back. (1,0) rotated by pi/2 gives
     * about (0,1), with floating-point error in x, and a zero vector stays zero.
     */
    fun rotate(phi: Double): Vector2 {

        val precompute = (angle() + phi)
        val magnitude = magnitude()

        val x = (cos(precompute) * magnitude)
        val y = (sin(precompute) * magnitude)

        return Vector2(x, y)
    }

    fun rotate(phi: Float): Vector2 {
        return rotate(phi.toDouble())
    }

    infix fun subtract(v: Vector2): Vector2 {

        val x = x - v.x
        val y = y - v.y
        return Vector2(x, y)
    }

    operator infix fun minus(v: Vector2): Vector2 {
        return subtract(v)
    }

    operator fun minusAssign(v: Vector2) {
        assign(minus(v))
    }

    operator infix fun times(lambda: Double): Vector2 {
        return multiply(lambda)
    }

    operator fun timesAssign(lambda: Double) = assign(this * lambda)

    operator fun times(lambda: Float): Vector2 {
        return times(lambda.toDouble())
    }

    operator fun timesAssign(lambda: Float) = timesAssign(lambda.toDouble())

    operator fun times(lambda: Int): Vector2 {
        return times(lambda.toDouble())
    }

    operator fun timesAssign(lambda: Int) = timesAssign(lambda.toDouble())

    operator fun times(lambda: Long): Vector2 {
        return times(lambda.toDouble())
    }

    operator fun timesAssign(lambda: Long) = timesAssign(lambda.toDouble())

    /**
     * Multiplies component by component; it is not the dot product.
     */
    operator fun times(lambda: Vector2): Vector2 {
        return Vector2(x * lambda.x, y * lambda.y)
    }

    operator fun timesAssign(lambda: Vector2) {
        assign(Vector2(x * lambda.x, y * lambda.y))
    }

    /**
     * Delegates to `matrix.times(this)`, so `vector * matrix` gives the same result as `matrix *
     * vector`.
     */
    operator fun times(matrix: Matrix): Vector2 {
        return matrix.times(this)
    }

    operator fun timesAssign(matrix: Matrix) {
        val vector = matrix.times(this)
        x = vector.x
        y = vector.y
    }

    /**
     * `toInt` truncates toward zero, so (1.9,-1.9) becomes (1,-1).
     */
    fun toPoint(): Point {
        return Point(x.toInt(), y.toInt())
    }

    override fun toString(): String {
        // `this::class` gives the runtime class, so a subclass prints its own name.
        return "${this::class.qualifiedName}[x=$x, y=$y]"
    }

    companion object {

        /**
         * `divide`, `normalize` and `project` return copies of this instance, while
         * `Rectangle.from(Vector2)` stores it directly.
         */
        @JvmStatic
        val ZERO = Vector2(0, 0)

        /**
         * Takes an android Point and casts it as a vector.
         * @param point android Point
         * @return a new vector
         */
        @JvmStatic
        fun from(point: Point): Vector2 {
            return Vector2(point.x, point.y)
        }

        /**
         * Takes an android PointF and casts it as a vector.
         * @param point android PointF
         * @return a new vector
         */
        @JvmStatic
        fun from(point: PointF): Vector2 {
            return Vector2(point.x, point.y)
        }
    }
}
