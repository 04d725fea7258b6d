/*
 * A ViewEvent handler whose invoke ignores the event and returns nothing.
 */
package lambda

import ve0.ViewEvent

object NoOpHandlerB: (ViewEvent) -> Unit  {
    override fun invoke(it: ViewEvent) {
    }

}
