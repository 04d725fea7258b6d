package token

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import app.cells.host.CellsHost
import app.di5.LocalStoragePluginFactory
import app.storage.AppUtils
import app.webplugin.ProviderRegistry
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.TestKeyStore
import web.bridge.JsMessageBridge
import java.security.Security

/**
 * The page's local store through the device keystore: the local storage plugin as AppBootstrap
 * registers it, asked on the Cells host's web view bridge, keeps a value in its preferences file
 * encrypted by the keystore's AES key (keystore.KeyStoreCipher's kp_23 provider) and reads it back.
 * The device's AndroidKeyStore is start.TestKeyStore (Robolectric has none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStoreKeystoreTest {

    @After
    fun tearDown() {
        // Later tests of the fork run without a device keystore, as Robolectric gives.
        Security.removeProvider("AndroidKeyStore")
    }

    @Test
    fun aPagesValueIsKeptEncryptedByTheKeystoreAndReadBack() {
        TestKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        val webView = CellsHost(CellsHost.Builder().apply {
            application = app
            pluginMap = ProviderRegistry().apply { register("LocalStoragePlugin", LocalStoragePluginFactory) }
        }).webView!!
        val bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
        fun ask(id: String, action: String, params: String): JSONObject {
            val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$id', "
            bridge.postMessage("""{"id":"LocalStoragePlugin","action":"$action","params":$params,"callbackId":"$id"}""")
            val end = System.currentTimeMillis() + 10_000
            while (shadowOf(webView).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return JSONObject(shadowOf(webView).lastEvaluatedJavascript!!.removePrefix(prefix).removeSuffix(")"))
        }

        assertEquals(0, ask("s1", "set", """{"key":"pinHint","value":"blue-42"}""").getInt("status"))
        assertEquals("blue-42", ask("g1", "get", """{"key":"pinHint","secure":false}""").getString("payload").trim('"'))

        // On the device the value stands only in the keystore's cipher text, tagged with its provider
        // (the preferences of the local store, which the plugin makes once a process).
        val prefs = AppUtils.getStorage().let { store ->
            store.javaClass.getDeclaredField("prefs").apply { isAccessible = true }.get(store) as SharedPreferences
        }
        val stored = prefs.all.values.map { it.toString() }
        assertTrue(stored.toString(), stored.none { "blue-42" in it })
        val kp23 = java.util.Base64.getEncoder().encodeToString("com.rensatec.ethermobilesdk.cipher.keystore.kp_23".toByteArray())
        assertTrue(stored.toString(), stored.any { it.startsWith("$kp23|") })
    }
}
