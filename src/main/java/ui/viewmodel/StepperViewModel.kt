package ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import action.ActionKey
import app.viewmodel.BaseViewModel

/**
 * Holds stepper state and publishes changes through named properties; the names passed to
 * notifyProperty must match those given to newProperty.
 */
class StepperViewModel(application: Application) : BaseViewModel(application) {

    companion object {

        // Key signalling that the last step of the stepper has finished.
        val lastStepFinish = ActionKey<Void>("last-step-finish")
    }

    // Index of the current step of the stepper.
    var stepIndex: Int = 0

    // Determines if the stepper is currently shown on screen or not.
    var isVisible: Boolean = false

    // Determines whether the stepper is auto-hidden or not.
    var isAutoHidden: Boolean = false

    // The status message to be shown on the stepper.
    var statusMessage: String? = null

    // The texts of the stepper steps.
    var steps: List<CharSequence> = emptyList()

    // A property that notifies when the stepper is shown, with its first step.
    val showProperty: MutableLiveData<Any?> = liveData("PROPERTY_SHOW")

    // A property that notifies changes to the stepper's next step.
    val nextStepProperty: MutableLiveData<Any?> = liveData("PROPERTY_NEXT_STEP")

    // A property that notifies when the last step finishes.
    val lastStepProperty: MutableLiveData<Any?> = liveData("PROPERTY_LAST_STEP")

    // A property that notifies when the stepper needs to be hidden.
    val hideProperty: MutableLiveData<Any?> = liveData("PROPERTY_HIDE")

    // A property that notifies when the connectivity message needs to be shown.
    val showConnectivityProperty: MutableLiveData<Any?> = liveData("PROPERTY_SHOW_CONNECTIVITY_MESSAGE")

    // A property that notifies when the connectivity message needs to be hidden.
    val hideConnectivityProperty: MutableLiveData<Any?> = liveData("PROPERTY_HIDE_CONNECTIVITY_MESSAGE")

    /**
     * Hide the stepper view.
     */
    fun hide() {
        // Hiding an already hidden stepper sends no notification.
        if (!this.isVisible) {
            return
        }
        this.isVisible = false
        setValue("PROPERTY_HIDE", Unit)
    }

    /**
     * Proceeds to the next step of the stepper flow.
     */
    fun nextStep() {
        // The index advances even when no step exists there, so it can run past the end.
        val nextIndex = this.stepIndex + 1
        this.stepIndex = nextIndex
        val nextStep = this.steps.getOrNull(nextIndex)
        if (nextStep != null) {
            setValue("PROPERTY_NEXT_STEP", nextStep)
            return
        }
        // The last-step notice fires only once, when the index equals the step count; e.g. with 3
        // steps, the third call from index 0 reaches 3 and fires, and later calls do nothing.
        if (this.stepIndex == this.steps.size) {
            setValue("PROPERTY_LAST_STEP", Unit)
        }
    }

    /** Shows the connectivity message (the status message) under the loader. */
    fun showConnectivityMessage() {
        setValue("PROPERTY_SHOW_CONNECTIVITY_MESSAGE", statusMessage)
    }

    /** Hides the connectivity message again. */
    fun hideConnectivityMessage() {
        setValue("PROPERTY_HIDE_CONNECTIVITY_MESSAGE", Unit)
    }

    /**
     * Takes the steps' texts from [params]' "messages" (each a map with its text under "value").
     */
    fun show(params: Map<String, Any?>) {
        steps = (params["messages"] as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("value") as? CharSequence }
    }

    /** Shows the stepper at its first step. */
    fun start() = show()

    /** Ends the stepper: its last step is reported as finished. */
    fun complete() {
        stepIndex = steps.size
        setValue("PROPERTY_LAST_STEP", Unit)
    }

    /**
     * Show the stepper view.
     */
    fun show() {
        // Showing while visible keeps the current index and sends nothing.
        if (this.isVisible) {
            return
        }
        this.isAutoHidden = false
        this.isVisible = true
        // Every fresh show restarts at the first step.
        this.stepIndex = 0
        // With no steps, the show notification carries null.
        setValue("PROPERTY_SHOW", this.steps.firstOrNull())
    }
}
