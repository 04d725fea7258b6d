/*
 * Collects prompt text and options, checks the device's biometric support, and shows an androidx
 * BiometricPrompt through a controller whose results are collected in a coroutine. Builder gathers
 * mutable fields, and build() copies them into a BiometricPrompt2. authenticate turns those values
 * into a PromptInfo with buildPromptInfo, stores a new BiometricPromptController in authenticator,
 * and launches showPrompt on a MainScope. showPrompt reads that field, so it must be set before
 * showPrompt runs. createAuthenticator stands apart: it maps feature flags and the
 * BiometricManager status to a BiometricState.
 */
package auth.biometric

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.biometric4.BiometricState
import app.common.Holder
import app.biometric3.BiometricPromptController
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity

class BiometricPrompt2(val title: String, val subtitle: String, val description: String, val negativeButtonText: String, val confirmationRequired: Boolean, val deviceCredentialAllowed: Boolean, executor: Executor) {


    class Builder {
        var title = ""
        var subtitle = ""
        var description = ""
        var negativeButtonText = ""
        var confirmationRequired = false
        var deviceCredentialAllowed = false
        /**
         * Each Builder posts every task to a Handler on the main looper, so callbacks run on the
         * main thread; there is no setter, so build() always passes this executor.
         */
        val executor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }


        fun setTitle2(title: String) {
            this.title = title
        }

        fun setSubtitle2(subtitle: String) {
            this.subtitle = subtitle
        }

        fun setDescription2(description: String) {
            this.description = description
        }

        // The property's own setter has this JVM name, so the function takes another one.
        @JvmName("applyNegativeButtonText")
        fun setNegativeButtonText(negativeButtonText: String) {
            this.negativeButtonText = negativeButtonText
        }

        /**
         * build() does no checks: an empty title or missing negative text fails only later, in
         * buildPromptInfo, when authenticate is called.
         */
        fun build(): BiometricPrompt2 {
            return BiometricPrompt2(title, subtitle, description, negativeButtonText, confirmationRequired, deviceCredentialAllowed, executor)
        }
    }

    companion object {
        fun createAuthenticator(context: Context): BiometricState {
            // 1 = face, 2 = fingerprint, 3 = neither
            val biometricType = Holder.typeName(if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) 1 else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) 2 else 3)
            val biometricAuthenticator = BiometricManager.from(context)
            @Suppress("DEPRECATION")
            val hardwareState = biometricAuthenticator.canAuthenticate()

            // 0 = success, 11 = none enrolled, 1 = hardware unavailable, 12 = no hardware
            return if (hardwareState == 0) {
                BiometricState.SuccessState(hardwareState, biometricType)
            } else if (hardwareState == 11) {
                BiometricState.NoneEnrolledState(hardwareState, biometricType)
            } else if (hardwareState == 1) {
                BiometricState.HardwareUnavailableState(hardwareState, biometricType)
            } else if (hardwareState == 12) {
                // Unlike every other state, NoHardwareState is built without the biometric type.
                BiometricState.NoHardwareState(hardwareState)
            } else {
                BiometricState.UnknownErrorState(hardwareState, biometricType)
            }
        }

        /**
         * deviceCredentialAllowed comes before confirmationRequired here, the reverse of the
         * constructor, so arguments must follow this order.
         */
        fun buildPromptInfo(title: String, subtitle: String, description: String, negativeButtonText: String, deviceCredentialAllowed: Boolean, confirmationRequired: Boolean): BiometricPrompt.PromptInfo {
            val builder = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setConfirmationRequired(confirmationRequired)
            // The credential option is honoured only from API 29. On API 28 a true flag is
            // dropped, so an empty negativeButtonText then throws IllegalArgumentException at the
            // next check.
            val deviceCredential = deviceCredentialAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            require(!TextUtils.isEmpty(title)) { "Title must be set and non-empty." }
            require(!(TextUtils.isEmpty(negativeButtonText) && !deviceCredential)) { "Negative text must be set and non-empty." }
            @Suppress("DEPRECATION")
            if (deviceCredential) {
                builder.setDeviceCredentialAllowed(true)
            } else {
                builder.setNegativeButtonText(negativeButtonText)
            }
            return builder.build()
        }

    }

    val executor: Executor = executor
    /**
     * Each instance has one main-dispatcher scope, shared by every authenticate call.
     */
    val scope: CoroutineScope = MainScope()

    /**
     * Null until the first authenticate call, and replaced by each later call.
     */
    internal var authenticator: BiometricPromptController? = null

    /** Shows the prompt on the activity; each result reaches its handler on the main thread. */
    fun authenticate(activity: FragmentActivity, onSuccess: () -> Unit, onError: (errorCode: Int, errorString: String) -> Unit, onFailed: () -> Unit) {
        // buildPromptInfo may throw here, synchronously, before any coroutine is launched.
        authenticator = BiometricPromptController(buildPromptInfo(title, subtitle, description, negativeButtonText, deviceCredentialAllowed, confirmationRequired), executor)
        // onFailed is passed into showPrompt's onCancel slot, because showPrompt takes its
        // callbacks in a different order.
        scope.launch { showPrompt(this@BiometricPrompt2, activity, onFailed, onError, onSuccess) }
    }
}
