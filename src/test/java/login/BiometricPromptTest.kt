package login

import action.ActionKey
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.biometric4.BiometricState
import auth.biometric.BiometricPrompt2
import biometric.AuthenticationResult
import biometric.BiometricAuthPrompt
import component.ComponentContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Biometric login's prompt: the page's biometrics component (BiometricAuthPrompt, configured with
 * the page's texts) shows Android's biometric prompt through androidx.biometric; Robolectric's
 * prompt stands for the sensor, and the component reports each outcome to its listeners.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricPromptTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val outcomes = mutableListOf<Any?>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun showPrompt() {
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val prompt = BiometricAuthPrompt(activity, "biometrics")
        prompt.listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                outcomes += data
            }
        }
        fun text(value: String) = mapOf("text" to mapOf("type" to "literal", "value" to value))
        prompt.setParams(mapOf("title" to text("Log in"), "negativeButtonText" to text("Use your password")))
        prompt.show(activity)
        idle()
    }

    @Test
    fun anAcceptedBiometricLogsTheUserIn() {
        showPrompt()

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()

        assertEquals(listOf(AuthenticationResult.Success), outcomes)
    }

    @Test
    fun aRejectedFingerAndALockoutAreReportedApart() {
        showPrompt()

        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        idle()

        assertEquals(listOf(AuthenticationResult.Failed, AuthenticationResult.Error(7, "Too many attempts")), outcomes)
    }

    @Test
    fun theDeviceSensorDecidesTheBiometricTypeAndFaceComesFirst() {
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val fingerprint = BiometricPrompt2.createAuthenticator(activity)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_FACE, true)
        val face = BiometricPrompt2.createAuthenticator(activity)

        assertTrue(fingerprint is BiometricState.SuccessState)
        assertEquals(listOf("fingerprint", "face"), listOf(fingerprint.biometricType, face.biometricType))
    }
}
