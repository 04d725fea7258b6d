/*
 * Holds one serializable shortcut entry; when view settings are absent they default to null.
 */
package shortcuts.model

import app.settings.ImageId
import app.settings.Label
import app.settings.ViewSettings
import kotlinx.serialization.Serializable

@Serializable
data class ShortcutItem(
    val id: String,
    val icon: ImageId,
    val label: Label,
    val view: ViewSettings? = null,
)
