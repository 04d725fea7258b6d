/*
 * Composable buttons that pick their colors from press state and enabled state, and run a step
 * sequence. styledButton watches the interaction source for presses and animates between the
 * pressed colors and the colors from ButtonColors. It then hands the resulting colors to
 * contentProvider, which draws a clipped, clickable box. primaryLandingButton builds on
 * styledButton: it allows clicks only outside the step range and swaps the label once a step is
 * reached. It also animates a value toward a fraction of the measured button width and calls
 * onLongClick when the last step finishes.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.BbvaThemeHost.LocalBbvaTheme
import landing.access.ButtonType
import com.rensatec.ui.R

/**
 * Button whose [backgroundColor] and [contentColor] are used while it is pressed;
 * otherwise the colors come from [colors].
 */
@Composable
fun styledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(dimensionResource(id = R.dimen.button_corners)),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    backgroundColor: Color = colors.backgroundColor(enabled).value,
    contentColor: Color = colors.contentColor(enabled).value,
    contentPadding: PaddingValues = PaddingValues(
        start = 24.dp,
        end = 24.dp,
        top = 8.dp,
        bottom = 8.dp,
    ),
    content: @Composable RowScope.() -> Unit,
) {
    // The same interactionSource is passed down to clickable in contentProvider, so presses
    // registered there drive this state and the color choice below.
    val isPressed by interactionSource.collectIsPressedAsState()

    // While the button is pressed the target is the explicit pressed color; otherwise it is the
    // enabled or disabled color from colors, and animateColorAsState fades between them.
    val containerColor by animateColorAsState(
        if (isPressed) {
            backgroundColor
        } else {
            colors.backgroundColor(enabled).value
        }
    )
    val finalContentColor by animateColorAsState(
        if (isPressed) {
            contentColor
        } else {
            colors.contentColor(enabled).value
        }
    )

    // The content color is passed fully opaque and its original alpha is provided separately
    // through LocalContentAlpha, so Material Text composes the two back into the intended color.
    contentProvider(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = finalContentColor.copy(alpha = 1f),
        interactionSource = interactionSource,
        content = {
            CompositionLocalProvider(LocalContentAlpha provides finalContentColor.alpha) {
                Row(
                    Modifier.padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content,
                )
            }
        }
    )
}

/**
 * Step-driven landing button: currentStep and totalSteps decide whether clicks pass through, which
 * label shows and how far the width-based animation runs.
 */
@Composable
fun primaryLandingButton(
    modifier: Modifier = Modifier,
    totalSteps: Int = 0,
    currentStep: Int = 0,
    buttonType: ButtonType = ButtonType.Idle,
    enabled: Boolean = true,
    text: String = "",
    secondaryText: String = "",
    contentDescription: String = "",
    @DrawableRes icon: Int = 0,
    spacing: Dp = 8.dp,
    animationDuration: Int = 1000,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    val progress = remember { mutableFloatStateOf(0f) }
    val buttonHeight = remember { mutableFloatStateOf(0f) }
    val finalText = remember { mutableStateOf(text) }
    val pressedColor = LocalBbvaTheme.current.background.main.pressed
    val progressAnimator = remember { Animatable(0f) }

    // Clicks are only forwarded before the first step or once all steps are done
    val canClick = remember(currentStep, totalSteps) {
        // Example with totalSteps = 3: step 0 is clickable, steps 1 to 3 are not, and step 4 is
        // clickable again.
        currentStep == 0 || currentStep > totalSteps
    }

    // The measured width is one of the keys, so the effect restarts once onSizeChanged reports a
    // real size. Before that the width is 0, so every target is 0.
    LaunchedEffect(currentStep, totalSteps, progress.floatValue) {
        if (totalSteps > 0 && currentStep <= totalSteps) {
            // The target is the width scaled by the completed fraction, for example a width of 300
            // at step 1 of 3 gives 100, and step 3 of 3 gives 300.
            val target = progress.floatValue * (currentStep.toFloat() / totalSteps)
            progressAnimator.animateTo(
                targetValue = target,
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
            ) {
                // This block runs on every animation frame. onLongClick fires only on the final
                // step, on the frame where the value equals the target exactly.
                if (currentStep == totalSteps && value == target) {
                    onLongClick()
                }
            }
        } else if (currentStep > totalSteps) {
            // Once currentStep goes past all steps, the value jumps back to 0 without animating.
            progressAnimator.snapTo(0f)
        }
    }

    // Show the secondary text once a step has been reached, the main text otherwise
    if (currentStep > 0 && secondaryText.isNotEmpty())
    {
        // finalText is remembered state, so if secondaryText is empty during a step the label
        // keeps its previous value. The main text is restored only at step 0.
        finalText.value = secondaryText
    }
    else if (currentStep == 0)
    {
        finalText.value = text
    }

    styledButton(
        onClick = {
            if (enabled && canClick) {
                // Clicks are forwarded only when the button is enabled and canClick allows it,
                // that is at step 0 or after the last step. When disabled, clickable in
                // contentProvider also ignores the press.
                onClick()
            }
        },
        modifier = modifier.onSizeChanged { size ->
            progress.floatValue = size.width.toFloat()
            // Writing the width into the progress state triggers the LaunchedEffect above again,
            // because that state is one of its keys.
            buttonHeight.floatValue = size.height.toFloat()
        },
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalBbvaTheme.current.background.main.default,
            contentColor = LocalBbvaTheme.current.text.mainInverse.default,
            disabledBackgroundColor = LocalBbvaTheme.current.background.disabled,
            disabledContentColor = LocalBbvaTheme.current.text.disabled,
        ),
        backgroundColor = LocalBbvaTheme.current.background.main.pressed,
        contentColor = LocalBbvaTheme.current.text.mainInverse.pressed,
        contentPadding = PaddingValues(0.dp),
        content = {
            Box(
                Modifier.height(56.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Text takes priority over the icon. An icon id of 0 means no image, so if both
                // text and icon are empty the box is left empty.
                if (text.isNotEmpty()) {
                    Text(
                        text = finalText.value
                    )
                } else if (icon != 0) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = contentDescription,
                    )
                }
            }
        }
    )
}

/**
 * Defines the content provider for a button composable.
 * It applies modifiers, and content for appropriate appearance.
 */
@Composable
fun contentProvider(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
)

{
    // The current absolute elevation is provided again unchanged alongside the content color.
    val absoluteElevation = LocalAbsoluteElevation.current
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation,
    ) {
        // Clipping before background and clickable keeps both the fill and the press indication
        // inside the shape. propagateMinConstraints makes the content fill at least the box's
        // minimum size.
        Box(
            modifier
                .clip(shape)
                .background(backgroundColor, shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick,
                ),
            propagateMinConstraints = true,
        ) {
            // content runs inside the provider, so nested Text and Icon pick up the content color
            // provided above.
            content()
        }
    }
}
