/*
 * Two composables draw a tappable icon whose tint comes from linkColor, fed by the pressed state
 * collected from the shared interactionSource and by the enabled flag. Both draw nothing when not
 * visible, show no click ripple, and keep the click handler while disabled but skip onClick. Image
 * pads the outer box and caps the icon height at LargeSpacing.large. SizedImage fixes the icon
 * size, pads inside it, and fades the tint when disabled.
 */
package app.carousel2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize
import app.ui.theme.LargeSpacing
import app.ui.theme.linkColor

/**
 * A clickable icon tinted with the link colour, which follows the pressed
 * state of [interactionSource]. Nothing is shown when [visible] is false.
 */
@Composable
public fun Image(
  modifier: Modifier = Modifier,
  painter: Painter,
  visible: Boolean = true,
  enabled: Boolean = true,
  contentDescription: String? = null,
  padding: PaddingValues = PaddingValues(),
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  onClick: () -> Unit = {},
) {
  // Returning here means a hidden image composes nothing, not even the pressed-state collection
  // below.
  if (visible.not()) return

  val isPressed by interactionSource.collectIsPressedAsState()

  // Clicks are consumed even when disabled, so isPressed can still turn true and reach linkColor.
  Box(
    modifier = modifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
      ) { if (enabled) onClick() }
      .padding(padding)
      .semantics(mergeDescendants = true) {},
    contentAlignment = Alignment.Center,
  ) {
    val color = linkColor(isPressed, enabled)

    // heightIn only caps the height, so a smaller painter keeps its own height.
    Icon(
      painter = painter,
      contentDescription = contentDescription,
      modifier = Modifier
        .heightIn(max = LargeSpacing.large)
        .align(Alignment.Center)
        .wrapContentHeight(Alignment.CenterVertically),
      tint = color,
    )
  }
}

/**
 * Like [Image], but with a fixed icon [size] and a faded tint while disabled.
 */
@Composable
public fun SizedImage(
  modifier: Modifier = Modifier,
  painter: Painter,
  size: DpSize,
  visible: Boolean = true,
  enabled: Boolean = true,
  contentDescription: String? = null,
  padding: PaddingValues = PaddingValues(),
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  onClick: () -> Unit = {},
) {
  if (visible.not()) return

  val isPressed by interactionSource.collectIsPressedAsState()

  // Disabled icons get alpha 0.2 instead of 1.
  val opacity = if (enabled) 1f else 0.2f

  Box(
    modifier = modifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
      ) { if (enabled) onClick() }
      .semantics(mergeDescendants = true) {},
    contentAlignment = Alignment.Center,
  ) {
    // copy replaces the alpha, so an enabled icon is fully opaque even if linkColor returns a
    // translucent colour.
    val color = linkColor(isPressed, enabled).copy(alpha = opacity)

    // Padding comes after size, so it shrinks the drawn area: a 24dp size with 4dp padding on
    // every side leaves 16dp for the painter.
    Icon(
      painter = painter,
      contentDescription = contentDescription,
      modifier = Modifier
        .size(size)
        .padding(padding)
        .align(Alignment.Center),
      tint = color,
    )
  }
}
