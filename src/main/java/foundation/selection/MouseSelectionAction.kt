/*
 * Passes change.c and the handlers to selectEnd, and calls a() on the change only when selectEnd
 * returns true.
 */
package foundation.selection

import r1.w_2

internal class MouseSelectionAction(
    private val callbacks: SelectionCallbacks,
    private val handle: SelectionHandlers
) : Function1<w_2, Unit> {

    override fun invoke(change: w_2) {
        if (callbacks.selectEnd(change.c, handle)) change.a()
    }
}
