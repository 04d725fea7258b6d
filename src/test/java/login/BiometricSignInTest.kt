package login

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.provider.Settings
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import fido.UafServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSigningInfo
import start.AppStartTest
import start.OwnProcess
import start.TestKeyStore

/**
 * A remembered user enrolled for biometrics, from App's start: on the landing (AppLogin's route) the
 * page enrolls the device (DorteVan register, the biometric prompt answered; the FIDO server keeps the
 * new key); the landing's access then opens the login, which asks for the biometric sign-in at once: the
 * prompt shows, the user answers it, the FIDO server checks the assertion with the enrolled key, no
 * retry is counted and the web screen opens as after a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class BiometricSignInTest {
    private val uafServer = UafServer()
    private val login = AppLogin(uafServer)

    @After
    fun tearDown() {
        login.stop()
        stopKoin()
    }

    @Test
    fun aRememberedUserEnrolledForBiometricsSignsInThroughThePrompt() {
        // Android gives every app its signing certificate (the FIDO client's facet id) and every device its Android ID.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            Shadow.newInstanceOf(SigningInfo::class.java).also {
                Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("30820122300d06092a864886f70d01010105000382010f00")))
            }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
        login.awaitStart()
        val landing = login.landing()

        login.pluginPosts("DorteVan", "register", """{"user_id":"12345678","action":"register"}""")
        answerPrompt()
        login.waitFor { uafServer.keys.isNotEmpty() }
        assertEquals(login.requests.toString(), 1, uafServer.keys.size)

        val screen = login.accessOpensTheLogin(landing)
        answerPrompt()
        login.waitFor { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(login.requests.toString(), listOf(1), uafServer.counters)
        assertEquals(0, GlobalContext.get().get<BiometricLoginViewModel>().preferences.errorCount())
        assertEquals(IxleNiaActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    private fun answerPrompt() {
        login.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        check(ShadowBiometricPrompt.getCurrentPrompt() != null) { "no prompt: ${login.requests}" }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        login.idle()
    }

    companion object {
        @BeforeClass @JvmStatic
        fun deviceKeyStore() = TestKeyStore.install()
    }
}
