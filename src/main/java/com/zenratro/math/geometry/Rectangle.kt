/*
 * Models an axis-aligned rectangle as a corner `position` plus a `dimensions` vector holding width
 * and height, with all arithmetic done through `Vector2`. `get` numbers the four corners, and
 * `boundaries` collects them in that order. The overlap and containment tests destructure
 * `boundaries` and depend on that order. The companion builds rectangles from Android `Point`,
 * `Rect` and plain vectors, and `fit` computes a scaling factor between two rectangles. Both
 * vectors are kept by reference and `Vector2` is mutable, so changing them changes the rectangle.
 */
package com.zenratro.math.geometry

import android.graphics.Point
import android.graphics.Rect
import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.min

@Keep
class Rectangle(val position: Vector2, val dimensions: Vector2) {

    constructor(x: Double, y: Double, width: Double, height: Double) : this(Vector2(x, y), Vector2(width, height))
    constructor(x: Float, y: Float, width: Float, height: Float) : this(Vector2(x, y), Vector2(width, height))
    constructor(x: Int, y: Int, width: Int, height: Int) : this(Vector2(x, y), Vector2(width, height))
    constructor(x: Long, y: Long, width: Long, height: Long) : this(Vector2(x, y), Vector2(width, height))

    /**
     * One value fills x, y, width and height, so `Rectangle(5)` sits at (5,5) with size 5x5.
     */
    constructor(value: Int) : this(Vector2(value, value), Vector2(value, value))

    constructor(positionValue: Int, sizeValue: Int) : this(
        Vector2(positionValue, positionValue),
        Vector2(sizeValue, sizeValue)
    )

    /**
     * `center()` is relative to the corner, so adding `position` gives a point in the parent
     * space: position (10,20) and size (4,6) give (12,23).
     */
    fun absoluteCenter(): Vector2 {
        return position + center()
    }

    fun area(): Double {
        return dimensions.area()
    }

    /**
     * Returns a ratio, not a difference: areas 200 and 50 give 4.0.
     */
    fun areaDelta(other: Rectangle): Double {
        return (area() / other.area())
    }

    /**
     * A 16x9 rectangle gives about 1.78, and `fit` branches on whether this is above or below 1.0.
     */
    fun aspectRatio(): Double {
        return (width() / height())
    }

    /**
     * The order comes from `get`: min corner, (max x, min y), max corner, (min x, max y). The
     * callers that destructure this array rely on it.
     */
    fun boundaries(): Array<Vector2> {

        return Array(4) { get(it) }
    }

    fun center(): Vector2 {

        return dimensions / 2
    }

    /**
     * Bounds are inclusive, so points on an edge count as inside; `position` is the minimum only
     * while both dimensions are non-negative.
     */
    fun contains(p: Vector2): Boolean {
        val min = position
        val max = (min + dimensions)
        return (p.x >= min.x)
                && (p.x <= max.x)
                && (p.y >= min.y)
                && (p.y <= max.y)
    }

    /**
     * Compares each corner from `boundaries` with the matching corner of `other`, axis by axis.
     */
    fun envelops(other: Rectangle): Boolean {

        val (min, max, minX, maxX) = boundaries()
        val (otherMin, otherMax, otherMinX, otherMaxX) = other.boundaries()
        return ((min.x <= otherMin.x)
                && (min.y <= otherMin.y)
                && (max.x >= otherMax.x)
                && (max.y <= otherMax.y)
                && (minX.x >= otherMinX.x)
                && (minX.y >= otherMinX.y)
                && (maxX.x <= otherMaxX.x)
                && (maxX.y >= otherMaxX.y))
    }

    override fun equals(other: Any?): Boolean {

        if (other == null) return false
        if (other !is Rectangle) return false

        return (position == other.position) && (dimensions == other.dimensions)
    }

    /**
     * With position (1,2) and size (3,4), indices 0 to 3 give (1,2), (4,2), (4,6) and (1,6).
     */
    operator fun get(index: Int): Vector2 {
        return when (index) {
            0 -> position
            1 -> Vector2((position + dimensions).x, position.y)
            2 -> (position + dimensions)
            3 -> Vector2(position.x, (position + dimensions).y)
            else -> throw IndexOutOfBoundsException("Index $index is out of bounds.")
        }
    }

    /**
     * Uses the same two fields as `equals`, so equal rectangles hash alike.
     */
    override fun hashCode(): Int {
        return (position.hashCode() * 31) + dimensions.hashCode()
    }

    fun height(): Double {
        return dimensions.y
    }

    /**
     * The comparisons are strict, so rectangles that only share an edge do not intersect:
     * (0,0,2,2) and (2,0,2,2) fail on `max.x <= otherMin.x`.
     */
    fun intersects(other: Rectangle): Boolean {

        val (min, max, _, maxX) = boundaries()
        val (otherMin, otherMax, _, otherMaxX) = other.boundaries()

        return !(min.x >= otherMax.x
                || max.x <= otherMin.x
                || min.y >= otherMaxX.y
                || maxX.y <= otherMin.y)
    }

    /**
     * A vector dotted with itself is 0 only when it is the zero vector, so this needs both a zero
     * position and a zero size; a 0x0 rectangle at (3,3) is not empty.
     */
    val isEmpty: Boolean
        get() = (position.dot(position) == 0.0) && (dimensions.dot(dimensions) == 0.0)

    val isNotEmpty: Boolean
        get() = !isEmpty

    /**
     * Returns the bounding box of both rectangles: (0,0,2,2) merged with (3,1,1,4) gives min (0,0)
     * and max (4,5).
     */
    infix fun merge(other: Rectangle): Rectangle {

        val min = position
        val max = (position + dimensions)

        val otherMin = other.position
        val otherMax = (other.position + other.dimensions)

        val filterMin = Vector2(min(min.x, otherMin.x), min(min.y, otherMin.y))
        // The minimum is subtracted because `Rectangle` takes a size, not a far corner.
        val filterMax = Vector2(max(max.x, otherMax.x) - filterMin.x, max(max.y, otherMax.y) - filterMin.y)

        return Rectangle(filterMin, filterMax)
    }

    fun overlays(other: Rectangle): Boolean {

        val (min, max, minX, maxX) = boundaries()
        val (otherMin, otherMax, otherMinX, otherMaxX) = other.boundaries()

        return (min.x >= otherMin.x
                && min.y >= otherMin.y
                && max.x <= otherMax.x
                && max.y >= otherMax.y
                && minX.x <= otherMinX.x
                && minX.y <= otherMinX.y
                && maxX.x >= otherMaxX.x
                && maxX.y <= otherMaxX.y)
    }

    /**
     * Transforms the min corner, the max corner and corner 3, then rebuilds an axis-aligned
     * rectangle. Width comes from the transformed max corner's x and height from corner 3's y,
     * both measured from the transformed min corner.
     */
    operator fun times(matrix: Matrix): Rectangle {

        val (min, max, _, maxX) = boundaries()

        val position = (matrix * min)

        val dimensions = Vector2((matrix * max).x - position.x, (matrix * maxX).y - position.y)
        return Rectangle(position, dimensions)
    }

    /**
     * `Rect` takes left, top, right and bottom, so the far corner is passed rather than the size;
     * `toInt` truncates toward zero.
     */
    fun toRect(): Rect {
        return Rect(position.x.toInt(), position.y.toInt(), (position + dimensions).x.toInt(),
                (position + dimensions).y.toInt())
    }

    override fun toString(): String {
        return "${Rectangle::class.qualifiedName}[position=$position, dimensions=$dimensions]"
    }

    fun width(): Double {
        return dimensions.x
    }

    /**
     * Checks only the min and max corners against `other.contains`; with non-negative sizes, those
     * two being inside puts the whole rectangle inside.
     */
    fun within(other: Rectangle): Boolean {

        val min = position
        val max = (position + dimensions)

        return (other.contains(min) && other.contains(max))
    }

    companion object {

        /**
         * One shared instance whose vectors are mutable, so changing its fields changes it for
         * every user.
         */
        @JvmField
        val EMPTY = Rectangle(0, 0, 0, 0)

        /**
         * Returns the ratio to fit [rectangle] into [onto].
         * @param rectangle [Rectangle] to fit
         * @param onto [Rectangle]
         * @return scaling factor to fit [rectangle] into [onto]
         */
        @JvmStatic
        fun fit(rectangle: Rectangle, onto: Rectangle): Double {

            val ontoSide: Double
            val rectangleSide: Double

            // Picks the side to compare from the orientations: for `onto` 1920x1080 and
            // `rectangle` 800x600, both are landscape and the widths give 2.4.
            if (onto.aspectRatio() >= 1.0) {
                if (rectangle.aspectRatio() > 1.0) {
                    ontoSide = onto.dimensions.x
                    rectangleSide = rectangle.dimensions.x
                } else {
                    ontoSide = onto.dimensions.y
                    rectangleSide = rectangle.dimensions.y
                }
            } else {
                if (rectangle.aspectRatio() < 1.0) {
                    ontoSide = onto.dimensions.y
                    rectangleSide = rectangle.dimensions.y
                } else {
                    ontoSide = onto.dimensions.x
                    rectangleSide = rectangle.dimensions.x
                }
            }
            return (ontoSide / rectangleSide)
        }

        @JvmStatic
        fun from(point: Point): Rectangle {
            // The point's coordinates become the size, at the origin.
            return Rectangle(0, 0, point.x, point.y)
        }

        @JvmStatic
        fun from(point: Point, parent: Rectangle): Rectangle {

            // Centers a rectangle of the point's size inside `parent`: parent at (10,10) sized
            // (100,50) with point (40,20) gives offset (30,15) and position (40,25).
            val vector = Vector2.from(point)
            val halfOffset = (parent.dimensions - vector) / 2.0
            val absoluteVector = (parent.position + halfOffset)

            return Rectangle(absoluteVector, vector)
        }

        @JvmStatic
        fun from(point: Point, parent: Vector2): Rectangle {

            // Same centering, but `parent` is only a size at the origin, so the offset itself is
            // the position.
            val pointVector = Vector2.from(point)
            val halfOffset = (parent - pointVector) / 2.0

            return Rectangle(halfOffset, pointVector)
        }

        @JvmStatic
        fun from(rect: Rect): Rectangle {
            // `Rect` supplies its own width and height, which are right minus left and bottom
            // minus top.
            return Rectangle(rect.left, rect.top, rect.width(), rect.height())
        }

        @JvmStatic
        fun from(point: Vector2): Rectangle {
            // The shared `Vector2.ZERO` becomes the position, so mutating the result's position
            // mutates `ZERO`.
            return Rectangle(Vector2.ZERO, point)
        }
    }
}
