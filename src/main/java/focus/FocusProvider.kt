package focus

/** Holds the element that has the focus; FocusStore keeps it for the process. */
interface FocusProvider {
    val focus: FocusElement

    fun setFocus(focusElement: FocusElement)
}
