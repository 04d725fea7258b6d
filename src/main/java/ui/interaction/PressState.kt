/*
 * Turns an interaction stream into Compose state that is true while any press is still open.
 */
package ui.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun MutableInteractionSource.collectIsPressedAsState(): MutableState<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    // Keyed on the receiver, so a new source restarts collection with an empty list.
    LaunchedEffect(this) {
        // Presses are matched by identity, since Press does not override equals. For example,
        // Press A, Press B, Release A leaves [B] and the state stays pressed; Release B then gives
        // false.
        val pressInteractions = mutableListOf<Interaction.Press>()
        interactions.collect { interaction ->
            when (interaction) {
                is Interaction.Press -> pressInteractions.add(interaction)
                is Interaction.Cancel -> pressInteractions.remove(interaction.interaction)
                is Interaction.Release -> pressInteractions.remove(interaction.interaction)
                else ->  { }
            }
            // Any other event type leaves the list unchanged, so the state keeps its value.
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}
