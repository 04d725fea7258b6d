/*
 * Wraps the ordered list of shortcut items as one serializable configuration.
 */
package shortcuts.model

import kotlinx.serialization.Serializable

@Serializable
data class ShortcutsConfiguration(
    val items: List<ShortcutItem>,
)
