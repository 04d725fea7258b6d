/*
 * Adds senders: tryEmit returns whether the event was accepted, and emit may suspend.
 */
package ui.interaction

interface MutableInteractionSource : InteractionSource {

    fun tryEmit(interaction: AnalyticsDefinition): Boolean
    suspend fun emit(interaction: AnalyticsDefinition)
}
