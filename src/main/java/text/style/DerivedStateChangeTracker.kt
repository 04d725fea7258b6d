/*
 * Records a state's value when created and reports a change once that value differs or any
 * ancestor tracker reports one.
 */
package text.style

import runtime.State

internal class DerivedStateChangeTracker(
    val state: State<Any>,
    val parent: DerivedStateChangeTracker?
) {
    private val initialValue = state.value

    /**
     * Uses !==, so a new but equal object counts as a change.
     */
    fun hasChanged(): Boolean = state.value !== initialValue ||
            (parent != null && parent.hasChanged())
}
