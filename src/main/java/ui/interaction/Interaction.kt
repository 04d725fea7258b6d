/*
 * Press lifecycle events; Release and Cancel point back to the Press they end.
 */
package ui.interaction

sealed interface Interaction : AnalyticsDefinition {

    class Press(val timestamp: Long) : Interaction

    class Release(val interaction: Press) : Interaction

    class Cancel(val interaction: Press) : Interaction
}
