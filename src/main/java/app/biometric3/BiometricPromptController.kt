package app.biometric3

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.biometric4.FetchResult
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BiometricPromptController(
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val executor: Executor,
) : CoroutineScope {
    /**
     * Callbacks launch on the main dispatcher; nothing here cancels this scope.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Replay 1 lets a collector that subscribes after authenticate still get the last event;
     * older events are dropped while the buffer is full.
     */
    private val events: MutableSharedFlow<FetchResult> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Every call reuses the same flow; its replay cache is cleared first so a new collector
     * does not get the previous attempt's event.
     */
    fun authenticate(activity: FragmentActivity, crypto: BiometricPrompt.CryptoObject?): MutableSharedFlow<FetchResult> {
        events.resetReplayCache()
        val authCallback = BiometricAuthCallback(this, events)
        val biometricPrompt = BiometricPrompt(activity, executor, authCallback)

        promptInfo.let { info ->
            if (crypto == null) {
                biometricPrompt.authenticate(info)
            } else {
                biometricPrompt.authenticate(info, crypto)
            }
        }

        return events
    }
}
