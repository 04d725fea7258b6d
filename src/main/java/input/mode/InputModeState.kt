/*
 * Keeps the current InputMode in Compose state and exposes its raw Int through getModeValue.
 */
package input.mode

import androidx.compose.runtime.mutableStateOf

class InputModeState(initialInputMode: InputMode) : ModeValueProvider {
    private val modeState = mutableStateOf(initialInputMode)

    override fun getModeValue() = modeState.value.value

    internal lateinit var filter: (InputMode) -> Boolean
}
