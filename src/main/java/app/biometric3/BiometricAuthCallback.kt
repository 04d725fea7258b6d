package app.biometric3

import androidx.biometric.BiometricPrompt
import app.biometric4.FetchResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class BiometricAuthCallback(
    private val controller: BiometricPromptController,
    private val events: MutableSharedFlow<FetchResult>,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // tryEmit never suspends, and with DROP_OLDEST a new event replaces the unread one while
        // the buffer is full.
        controller.launch { events.tryEmit(FetchResult.Error(errorCode, errString.toString())) }
    }

    override fun onAuthenticationFailed() {
        // A rejected biometric leaves the prompt open, so this reports Loading rather than an
        // error.
        controller.launch { events.tryEmit(FetchResult.Loading.instance) }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Success carries no result data; only Idle is emitted.
        controller.launch { events.tryEmit(FetchResult.Idle()) }
    }
}
