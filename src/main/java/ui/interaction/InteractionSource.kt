/*
 * Read side of an interaction stream, exposed as a mutable shared flow.
 */
package ui.interaction

import kotlinx.coroutines.flow.MutableSharedFlow

interface InteractionSource {
    val interactions: MutableSharedFlow<AnalyticsDefinition>
}
