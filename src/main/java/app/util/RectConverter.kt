package app.util

import d3.e_2

object RectConverter {
    /**
     * Copies the four sides of [e_2] into a new [a0.t_2].
     */
    @JvmStatic
    fun toRect(rect2Rect: e_2) = a0.t_2(
        rect2Rect.a,
        rect2Rect.b,
        rect2Rect.c,
        rect2Rect.d
    )
}
