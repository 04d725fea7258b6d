/*
 * Composable that forwards every argument unchanged and in the same order to styledButton, adding
 * no logic of its own; the optional h0.a_2 value and the RowScope content lambda pass straight
 * through.
 */
package app.ui3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun ButtonBinder(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    elevation: h0.a_2?,
    backgroundColor: Color,
    contentColor: Color,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit
) {
    // Arguments are positional, so this order must match styledButton's parameter list or values
    // land in the wrong slots.
    styledButton(
        onClick,
        modifier,
        enabled,
        interactionSource,
        shape,
        elevation,
        backgroundColor,
        contentColor,
        contentPadding,
        content
    )
}
