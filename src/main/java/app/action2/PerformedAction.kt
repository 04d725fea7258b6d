/*
 * Pairs an action id with a value; the tracker passes its recorded-values map.
 */
package app.action2

data class PerformedAction(
    val action: String?,
    val value: Any,
)
