package ui.painter

import androidx.compose.ui.graphics.a_2
import ui.graphics.ClipShape
import ui.modifier.UiModifier

/**
 * Wraps this modifier in a graphics layer that uses the given shape.
 */
fun UiModifier.paintWith(painter: ClipShape): UiModifier =
    a_2.b(this, 0.0f, 0.0f, painter, true, 124927)

/**
 * Wraps this modifier in a graphics layer without a shape.
 */
fun UiModifier.applyGraphicsLayer(): UiModifier =
    a_2.b(this, 0.0f, 0.0f, null, true, 126975)
