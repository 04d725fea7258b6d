/*
 * Composable that paints a shaped background, clips to that shape and turns the whole box into one
 * button-role click target before placing the content inside.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

@Composable
fun ClickableContainer(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: ()->Unit,
    content: @Composable () -> Unit
) {
    // then(Modifier) adds nothing; background is drawn before clip, and clickable comes last, so
    // the click area covers the full padded, shaped box.
    val finalModifier = modifier
        .then(Modifier)
        .background(color = backgroundColor, shape = shape)
        .clip(shape)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        )
    // propagateMinConstraints passes the box's minimum size on to the child, so the content fills
    // at least that size.
    Box(
        modifier = finalModifier,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        content()
    }
}
