/*
 * Holds one shared current focus in an atomic reference, starting from FocusElement(-1, ""). Each
 * setFocus replaces the element whole.
 */
package focus

import java.util.concurrent.atomic.AtomicReference

object FocusStore : FocusProvider {
    private val currentFocus = AtomicReference(
        FocusElement(-1, "")
    )

    override val focus: FocusElement
        get() = currentFocus.get()

    override fun setFocus(focusElement: FocusElement) {
        currentFocus.set(focusElement)
    }
}
