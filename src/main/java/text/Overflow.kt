package text

/** How text that doesn't fit is shown, by number: 1 clipped, 2 ellipsis, 3 visible. */
object Overflow {
    fun matches(overflow: Int, mode: Int): Boolean = overflow == mode
}
