/*
 * Immutable snapshot of a Rect's four edges, with derived width and height, conversion back to a
 * new Rect, and equality and hashing over the edges.
 */
package window.core

import android.graphics.Rect

/**
 * A simple Bounds class that mirrors [android.graphics.Rect].
 */
internal class Bounds(rect: Rect) {

    val left: Int = rect.left
    val top: Int = rect.top
    val right: Int = rect.right
    val bottom: Int = rect.bottom

    /**
     * Height is bottom minus top, so top 10 and bottom 50 give 40; an inverted Rect gives a
     * negative height.
     */
    val height: Int
        get() = bottom - top

    val width: Int
        get() = right - left

    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses as well as null.
        if (javaClass != other?.javaClass) return false

        other as Bounds

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "${javaClass.simpleName } { [$left,$top,$right,$bottom"
    }
}
