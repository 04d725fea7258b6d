/*
 * Keeps a configuration object and a display orientation in the SavedStateHandle so both survive
 * recreation. The configuration loads from the handle at construction and is written back on each
 * reassignment.
 */
package app.config5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import config.properties.AbstractConfiguration
import orientation.DisplayOrientation

abstract class ConfigViewModel<C : AbstractConfiguration>(
    val state: SavedStateHandle,
    configuration: C
) : ViewModel() {
    var displayOrientation: DisplayOrientation
        get() {
            val encodedDisplayOrientation =
                state.get<String>("com.zenratro.state.display_configuration")
            // A missing key yields PORTRAIT, while a stored name that matches no constant makes
            // valueOf throw.
            return encodedDisplayOrientation?.let { DisplayOrientation.valueOf(it) } ?: DisplayOrientation.PORTRAIT
        }
        set(value) {
            state["com.zenratro.state.display_configuration"] = "$value"
        }
    var configuration: C = configuration
        set(value) {
            // The new value is stored before it replaces the field.
            value.store(state)
            field = value
        }

    init {
        configuration.load(state)
    }
}
