/*
 * Serializable sealed state that is either the ShortcutsStateObject singleton or Ready, which
 * carries a shortcuts configuration.
 */
package shortcuts.model

import kotlinx.serialization.Serializable

@Serializable
sealed class ShortcutsState {

    @Serializable
    object ShortcutsStateObject : ShortcutsState()

    @Serializable
    data class Ready(
        val shortcutsConfiguration: ShortcutsConfiguration,
    ) : ShortcutsState()
}
