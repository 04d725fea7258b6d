/*
 * Composable that passes its click handler, enabled flag, shape, colours, interaction source and
 * plain content straight to contentProvider.
 */
package app.ui3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun ButtonBinderSimple(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    // Positional call: reordering the parameters here changes which value contentProvider
    // receives.
    contentProvider(
        onClick,
        modifier,
        enabled,
        shape,
        backgroundColor,
        contentColor,
        interactionSource,
        content
    )
}
