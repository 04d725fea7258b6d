/*
 * Writes a fixed greeting string into a Label's text, wrapped in BackgroundColor.
 */
package greeting

import app.settings.BackgroundColor
import app.settings.Label

class TextSettingsSetter(
    private val greeting: String
) : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.text = BackgroundColor(greeting)
    }
}
