/*
 * Confirmation-required handler for install updates; it ignores the event.
 */
package norlarix

import kotlin.jvm.internal.Lambda
import ve0.ViewEvent

import kotlin.jvm.functions.Function1

object NoOpConfirmationListener : Lambda<Unit>(1), Function1<ViewEvent, Unit> {
    override fun invoke(it: ViewEvent) {}
}
