package commands

import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import com.rensatec.glomohybrid.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import start.AppStartTest
import start.OwnProcess
import start.TestKeyStore

/**
 * The local storage plugin's secure store as a page asks App's Cells host, the app open on the
 * screen its launcher sends a new user to (the prompt's screen): setsecure
 * keeps the value under a key of the device's key store that only the biometric prompt opens (the
 * user's confirmation is Robolectric's prompt), getsecure reads it back through the prompt, and
 * invalidatesecurekey takes it away; the device's biometrics and secure hardware answer too.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class SecureStoreCommandsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSecureValueIsSetThenReadThroughTheBiometricPrompt() {
        val page = AppPage()
        val app = RuntimeEnvironment.getApplication()
        page.openApp()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        fun confirmed(action: String, params: String, id: String): String {
            page.post("LocalStoragePlugin", action, params, id)
            page.idle()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            return page.answer(id).toString()
        }

        assertEquals("""{"status":0}""", confirmed("setsecure", """{"key":"pinHint","value":"blue-42"}""", "s1"))
        val stored = app.getSharedPreferences("secure.biometric.storage", 0).all.values.single().toString()
        assertEquals(false, "blue-42" in stored)
        assertEquals("blue-42", org.json.JSONObject(confirmed("getsecure", """{"key":"pinHint"}""", "g1")).getString("payload").trim('"'))

        assertEquals("""{"status":0}""", page.ask("LocalStoragePlugin", "invalidatesecurekey", """{"key":"pinHint"}""", "i1").toString())
        assertEquals(107, page.ask("LocalStoragePlugin", "getsecure", """{"key":"pinHint"}""", "g2")!!.getJSONObject("payload").getInt("code"))
        assertEquals("""{"status":0,"payload":true}""", page.ask("LocalStoragePlugin", "isbiometricavailable", """{"authenticationType":"STRONG"}""", "b1").toString())
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE, true)
        assertEquals("""{"status":0,"payload":true}""", page.ask("LocalStoragePlugin", "issecurehardware", "null", "h1").toString())
    }

    companion object {
        @BeforeClass @JvmStatic
        fun deviceKeyStore() = TestKeyStore.install()
    }
}
