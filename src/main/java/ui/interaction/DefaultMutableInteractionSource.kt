/*
 * Implements the interaction source over a shared flow with no replay, so events emitted while
 * nothing collects are lost.
 */
package ui.interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class DefaultMutableInteractionSource : MutableInteractionSource {
    /**
     * With DROP_OLDEST and 16 extra slots, tryEmit always succeeds and emit never suspends.
     */
    override val interactions: MutableSharedFlow<AnalyticsDefinition> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun tryEmit(interaction: AnalyticsDefinition) = interactions.tryEmit(interaction)

    override suspend fun emit(interaction: AnalyticsDefinition) {
        interactions.emit(interaction)
    }
}
