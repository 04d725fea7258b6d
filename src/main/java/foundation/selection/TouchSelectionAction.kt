/*
 * Converts each change with r1.m_2.f(change, false) and hands the result to dragHandle.b, then
 * calls a() on it.
 */
package foundation.selection

import r1.w_2

internal class TouchSelectionAction(
    private val dragHandle: e0.f_2
) : Function1<w_2, Unit> {

    override fun invoke(change: w_2) {
        dragHandle.b(r1.m_2.f(change, false))

        change.a()
    }
}
