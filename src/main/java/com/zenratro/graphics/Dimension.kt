/*
 * Integer width and height of an image, with axis swap, area, aspect ratio and Vector2
 * conversions.
 */
package com.zenratro.graphics

import androidx.annotation.Keep

import com.zenratro.math.geometry.Vector2

@Keep
class Dimension(
    val width: Int,
    val height: Int
) {
    /**
     * Math.rint rounds half to even, so 2.5 becomes 2 and 3.5 becomes 4.
     */
    constructor(p: Vector2) : this(Math.rint(p.x).toInt(), Math.rint(p.y).toInt())

    /**
     * Height over width, so 1920x1080 gives 0.5625.
     */
    fun aspectRatio(): Double = height.toDouble() / width

    fun flipAxis(): Dimension = Dimension(height, width)

    fun surface(): Int = width * height

    fun toPoint() = Vector2(width.toDouble(), height.toDouble())

    override fun toString(): String =
        "${Dimension::class.qualifiedName}[width=${width}, height=${height}]"
}
