/*
 * Bridges the result flow of a BiometricPromptController to three plain callbacks: showPrompt
 * collects the flow that authenticate returns, and a collector maps each FetchResult to one
 * callback.
 */
package auth.biometric

import androidx.fragment.app.FragmentActivity
import app.biometric4.FetchResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Idle (the prompt's success) calls onSuccess and Loading (a rejected attempt) onCancel; any other
 * FetchResult is ignored without a callback.
 */
private class PromptResultCollector(private val onCancel: () -> Unit, private val onError: (errorCode: Int, errorString: String) -> Unit, private val onSuccess: () -> Unit) : FlowCollector<FetchResult> {
    /**
     * Error forwards its code and message to onError; a value of none of the three checked types
     * triggers no callback.
     */
    override suspend fun emit(value: FetchResult) {
        if (value is FetchResult.Idle) {
            onSuccess.invoke()
        } else if (value is FetchResult.Error) {
            onError.invoke(value.code, value.message)
        } else if (value is FetchResult.Loading) {
            onCancel.invoke()
        }
    }
}

internal suspend fun showPrompt(prompt: BiometricPrompt2, activity: FragmentActivity,
                                onCancel: () -> Unit, onError: (errorCode: Int, errorString: String) -> Unit, onSuccess: () -> Unit) {

    // Suspends while collecting; the !! throws NullPointerException if authenticator was never
    // assigned.
    prompt.authenticator!!.authenticate(activity, null).collect(PromptResultCollector(onCancel, onError, onSuccess))
}
