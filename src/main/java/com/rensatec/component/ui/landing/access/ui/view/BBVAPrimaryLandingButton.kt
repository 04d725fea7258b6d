/*
 * Hosts the Compose primaryLandingButton inside BbvaThemeContent so classic view code can drive it
 * through setters. Step count, current step, label and type live in Compose state, so each setter
 * causes a recomposition with the new values. secondaryText is a plain field and is read only when
 * Content composes. A click advances the step through setProgress. A long click runs the
 * registered listener and then resets the type to Idle.
 */
package com.rensatec.component.ui.landing.access.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import landing.access.ButtonType
import app.ui3.primaryLandingButton
import app.theme.BbvaThemeHost.BbvaThemeContent

class BBVAPrimaryLandingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Wrapped in Compose state so setters called from outside recompose the button.
     */
    private val currentStep = mutableIntStateOf(0)
    private val maxSteps = mutableIntStateOf(0)
    private val text = mutableStateOf("")
    private val buttonType = mutableStateOf<ButtonType>(ButtonType.Idle)
    var secondaryText = ""
    private var onProgressFinishedListener: (() -> Unit)? = null

    @Composable
    override fun Content() {
        BbvaThemeContent {
            primaryLandingButton(
                totalSteps = maxSteps.intValue,
                currentStep = currentStep.intValue,
                buttonType = buttonType.value,
                text = text.value,
                secondaryText = secondaryText,
                onLongClick = {
                    onProgressFinishedListener?.invoke()
                    setType(ButtonType.Idle)
                }, onClick = {
                setProgress(currentStep.intValue + 1)
            })
        }
    }

    fun setType(type: ButtonType) {
        buttonType.value = type
    }

    // Wraps back to the start once the step goes past maxSteps + 1
    fun setProgress(progress: Int) {
        // For example, with maxSteps 3 the steps are 5, so progress 4 stays 4 and progress 5
        // becomes 0.
        val steps = maxSteps.value + 2
        currentStep.intValue = progress % steps
    }

    fun setStepCount(steps: Int) {
        maxSteps.intValue = steps
    }

    fun setLabel(label: String) {
        text.value = label
    }

    fun setOnProgressFinishedListener(listener: () -> Unit) {
        onProgressFinishedListener = listener
    }

}
