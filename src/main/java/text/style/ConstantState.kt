/*
 * A State whose Boolean value is fixed at construction and never changes.
 */
package text.style

import runtime.State

internal class ConstantState(
    override val value: Boolean
) : State<Boolean>
