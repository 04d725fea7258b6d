package auth.biometric

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.biometric.c_2
import androidx.biometric.h_2
import androidx.biometric.i_2
import app.biometric4.BiometricState
import app.common.Holder
import app.biometric3.BiometricPromptController
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The executor argument is kept as the plain Executor exposed below; every other field is copied
 * verbatim from the Builder.
 */
class BiometricPrompt2(val title: String, val subtitle: String, val description: String, val negativeButtonText: String, val confirmationRequired: Boolean, val deviceCredentialAllowed: Boolean, executor: CrashReporter) {


    /**
     * Every field starts empty or false, so build() without setTitle2 yields a blank title, and
     * buildPromptInfo later rejects that title.
     */
    class Builder {
        var title = ""
        var subtitle = ""
        var description = ""
        var negativeButtonText = ""
        var confirmationRequired = false
        var deviceCredentialAllowed = false
        val executor = CrashReporter()


        fun setTitle2(title: String) {
            this.title = title
        }

        fun setSubtitle2(subtitle: String) {
            this.subtitle = subtitle
        }

        fun setDescription2(description: String) {
            this.description = description
        }

        fun setNegativeButtonText(negativeButtonText: String) {
            this.negativeButtonText = negativeButtonText
        }

        fun build(): BiometricPrompt2 {
            return BiometricPrompt2(title, subtitle, description, negativeButtonText, confirmationRequired, deviceCredentialAllowed, executor)
        }
    }

    companion object {
        /**
         * Maps the device's biometric capability to a state; face is reported over fingerprint
         * when both features exist.
         */
        fun createAuthenticator(context: Context): BiometricState {
            // 1 = face, 2 = fingerprint, 3 = neither
            val biometricType = Holder.typeName(if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) 1 else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) 2 else 3)
            val biometricAuthenticator = h_2(h_2.c_2(context))
            // Any code other than 0, 11, 1 or 12 falls through to UnknownErrorState.
            val hardwareState = biometricAuthenticator.a()

            // 0 = success, 11 = none enrolled, 1 = hardware unavailable, 12 = no hardware
            return if (hardwareState == 0) {
                BiometricState.SuccessState(hardwareState, biometricType)
            } else if (hardwareState == 11) {
                BiometricState.NoneEnrolledState(hardwareState, biometricType)
            } else if (hardwareState == 1) {
                BiometricState.HardwareUnavailableState(hardwareState, biometricType)
            } else if (hardwareState == 12) {
                // No biometric type is attached here, since there is no hardware to describe.
                BiometricState.NoHardwareState(hardwareState)
            } else {
                BiometricState.UnknownErrorState(hardwareState, biometricType)
            }
        }

        /**
         * Throws IllegalArgumentException instead of returning when the title is empty or the
         * negative text conflicts with device-credential use.
         */
        fun buildPromptInfo(title: String, subtitle: String, description: String, negativeButtonText: String, deviceCredentialAllowed: Boolean, confirmationRequired: Boolean): i_2.d_2 {
            val builder = i_2.d_2.a_2()

            // Reset first so that exactly one of the negative text or the device-credential flag
            // ends up set by the branch below.
            builder.d = null
            builder.f = false

            builder.a = title
            builder.b = subtitle
            builder.c = description
            builder.e = confirmationRequired

            // Device credential is honoured only on API 29 and up; older devices fall back to
            // showing the negative button text.
            if (deviceCredentialAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.f = deviceCredentialAllowed
            } else {
                builder.d = negativeButtonText
            }

            require(!TextUtils.isEmpty(builder.a)) { "Title must be set and non-empty." }
            require(c_2.c(0)) { "Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0.toString() }

            val deviceCredential = builder.f
            // With no device credential, an empty negativeButtonText fails here, so callers on
            // older APIs must always supply one.
            require(!(TextUtils.isEmpty(builder.d) && !deviceCredential)) { "Negative text must be set and non-empty." }
            require(!(!TextUtils.isEmpty(builder.d) && deviceCredential)) { "Negative text must not be set if device credential authentication is allowed." }


            return i_2.d_2(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f)
        }

    }

    val executor: Executor = executor
    val scope: CoroutineScope = MainScope()

    var authenticator: BiometricPromptController? = null
}
