package login

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.activity.PluginComponents
import app.di5.BiometricsFactory
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.session.Session
import app.webplugin.CurrentActivityProvider
import com.rensatec.plugin.kit.messenger.PostMessage
import messaging.PluginSenderBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import web.PageHarness

/**
 * The page's biometric prompt (the Biometrics plugin of AppBootstrap's BiometricsFactory, command
 * "authenticate"): Robolectric's prompt stands for the sensor; a rejected finger is an event to the
 * page, the prompt's outcome the command's answer.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricsCommandTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val page = PageHarness(BiometricsFactory(), PluginComponents().apply {
        application = activity.application
        activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        session = Session(PluginSenderBinding(object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {
                events += pluginResult.action
            }

            override fun send(callbackId: String, message: PluginMessage) = Unit
        }, "Biometrics", "test"))
    })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun authenticate(id: String, params: String = """{"title_text":"Sign","cancel_text":"Cancel"}""") {
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        page.post("Biometrics", "authenticate", params, id)
        idle()
    }

    @Test
    fun aRejectedFingerIsAnEventAndAnAcceptedOneTheAnswer() {
        authenticate("a1")
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertEquals(listOf("OnAuthenticationFailed"), events)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals("""{"status":0}""", page.answers["a1"])
    }

    @Test
    fun aLockoutAndAPromptWithoutCancelTextAreErrors() {
        authenticate("a2")
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts")
        idle()
        assertEquals("""{"status":1,"payload":{"code":970,"message":"Too many attempts"}}""", page.answers["a2"])
        authenticate("a3", """{"title_text":"Sign"}""")
        assertEquals(1, org.json.JSONObject(page.answers.getValue("a3")).getJSONObject("payload").getInt("code"))
    }
}
