package fido

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import app.cells.host.CellsHost
import app.di7.CoreModules
import app.di7.ExternalDeviceModules
import app.dortevan.DorteVanPlugin
import app.webplugin.ProviderRegistry
import auth.config.RenneMexPlayIntegrityRequestConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSigningInfo
import remoteconfig.RemoteConfig
import web.bridge.JsMessageBridge

/**
 * The page's FIDO jobs through the FIDO plugin as the app makes it: di7 CoreModules' DorteVanPlugin,
 * registered in the Cells host's plugin registry as AppBootstrap's coreConfig does and asked through
 * the host's web view bridge ("PluginBridge"), the host giving it the resumed activity; its definition hands the plugin's handlers the app's FIDO client (ExternalDeviceModules'
 * NaturalAuthenticator over AuthRepositoryFactory's server legs), with a FIDO server on this machine
 * reached through the remote config's API host (UafServer). The device's authenticator is there when
 * its BiometricManager can verify a strong biometric (Robolectric's, by default), and asks the user
 * through the biometric prompt (Robolectric's ShadowBiometricPrompt answers as the user).
 */
@RunWith(RobolectricTestRunner::class)
class FidoPageJobsTest {
    private lateinit var webView: WebView
    private lateinit var bridge: JsMessageBridge<*>
    private lateinit var screen: org.robolectric.android.controller.ActivityController<Activity>
    private var calls = 0
    private val requests = LinkedBlockingQueue<String>()
    private val uafServer = UafServer()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI
            val body = exchange.requestBody.readBytes().decodeToString()
            val answer = when {
                exchange.requestMethod == "POST" -> runCatching { uafServer.answer(exchange.requestURI.path, JSONObject(body)) }
                    .onFailure { requests += "server failed: $it on $body" }.getOrDefault("{}")
                exchange.requestMethod == "DELETE" -> runCatching {
                    uafServer.deregister(exchange.requestURI.query.split("&").map { it.split("=", limit = 2) }
                        .single { it[0] == "registrationId" }[1])
                }.onFailure { requests += "server failed: $it" }.getOrDefault("{}")
                else -> {
                    val handle = Base64.getEncoder().encodeToString("[\"key\",\"4e4e#4005\"]".toByteArray())
                    """{"data":[{"device":{"info":"Phone","internalDeviceId":"dev-1","manufacturer":"Acme","model":"A1","":"Android","deviceType":"phone"},
                "authenticators":[{"creationDate":"2024-02-01","description":"Fingerprint","registrationId":"$handle"}]}]}"""
                }
            }.toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }

    @Before
    fun setUp() {
        // Android gives every app its signing certificate, from which the FIDO client takes its
        // facet id; Robolectric's package has none.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            Shadow.newInstanceOf(SigningInfo::class.java).also {
                Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("30820122300d06092a864886f70d01010105000382010f00")))
            }
        // Android gives every device its Android ID, the FIDO client's device id; Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
        val koin = startKoin {
            modules(CoreModules.networkModule, ExternalDeviceModules.externalDeviceModule, module {
                single<NetworkClient> { OkHttpNetworkWorker(app) }
                single {
                    RemoteConfig(
                        "http://127.0.0.1:${server.address.port}", mapOf("customerSubPath" to "/c", "login" to "/login"),
                        emptyMap(), "", null, null, null, "", null, null, RenneMexPlayIntegrityRequestConfig("", 0), null,
                    )
                }
            })
        }.koin
        webView = CellsHost(CellsHost.Builder().apply {
            application = app
            pluginMap = ProviderRegistry().apply { register("DorteVan") { koin.get<DorteVanPlugin>() } }
        }).webView!!
        bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
        screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(0, post("initialize", "null").getInt("status"))
    }

    @After
    fun stop() {
        screen.destroy()
        stopKoin()
        server.stop(0)
    }

    /** The page's call through the host's bridge; returns the answer that the host hands the page. */
    private fun send(action: String, params: String): () -> String? {
        val callbackId = "${action}${calls++}"
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$callbackId', "
        bridge.postMessage("""{"id":"DorteVan","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        return { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) }?.removePrefix(prefix)?.removeSuffix(")") }
    }

    private fun post(action: String, params: String): JSONObject {
        val answer = send(action, params)
        val end = System.currentTimeMillis() + 10_000
        while (answer() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return JSONObject(answer() ?: throw AssertionError("no answer to $action"))
    }

    private fun JSONObject.error() = getInt("status") to getJSONObject("payload").get("code")

    /** Answers the page's prompt as the device's user does, once the authenticator shows it. */
    private fun postAndVerifyUser(action: String, params: String): JSONObject {
        val answer = send(action, params)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && answer() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(answer() == null) { "$action answered before the prompt: ${answer()}; server: $requests" }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        while (answer() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return JSONObject(answer() ?: throw AssertionError("no answer to $action"))
    }

    @Test
    fun theDevicesAuthenticatorRegistersAndAuthenticatesWithTheFidoServer() {
        // Discovery finds the device's biometric authenticator.
        val capabilities = post("discoverbiometriccapabilities", "null")
        assertEquals(capabilities.toString(), "BIOMETRIC_STRONG", Regex("BIOMETRIC_\\w+").find(capabilities.toString())?.value)

        val registered = postAndVerifyUser("register", """{"user_id":"ana","action":"register"}""")
        assertEquals(registered.toString(), 0, registered.getInt("status"))
        // The server checked the new key's signature over its registration data and the challenge.
        assertEquals(1, uafServer.keys.size)

        val authenticated = postAndVerifyUser("authenticate", """{"user_id":"ana","action":"authenticate"}""")
        assertEquals(authenticated.toString(), 0, authenticated.getInt("status"))
        // The server checked the assertion with the registered key: its sign counter went up once.
        assertEquals(listOf(1), uafServer.counters)
        assertTrue(requests.toString(), requests.containsAll(listOf(
            "POST /c/authentication-devices/v0/device-biometrics/enrollments",
            "POST /c/authentication-devices/v0/device-biometrics/enrollments/finalize",
            "POST /login",
        )))
    }

    @Test
    fun aRegistrationThatGrantsQuickAuthenticationLetsTheUserSignInWithoutAChallenge() {
        uafServer.grantsQuickAuth = true
        assertEquals(0, post("setquickauthenabled", """{"quickAuthEnabled":true}""").getInt("status"))
        assertEquals(0, postAndVerifyUser("register", """{"user_id":"ana","action":"register"}""").getInt("status"))

        // The server's quick data is kept for the user's biometric authenticator.
        val data = post("quickauthdata", """{"user_id":"ana","tenant":"co"}""")
        assertEquals(data.toString(), 0, data.getInt("status"))
        assertEquals(listOf("4e4e#4010", "biometrics", "ana"), data.getJSONObject("payload").let {
            listOf(it.getString("aaid"), it.getString("authenticatorType"), it.getString("userId"))
        })

        // The sign-in takes the quick path: no challenge asked, one quick login for this device.
        requests.clear()
        val authenticated = post("authenticate", """{"user_id":"ana","action":"authenticate"}""")
        assertEquals(authenticated.toString(), 0, authenticated.getInt("status"))
        assertEquals(listOf("a1b2c3d4e5f60708"), uafServer.quickLogins)
        assertEquals(listOf("POST /login"), requests.toList())
    }

    @Test
    fun deletingThisDevicesRegistrationDeregistersItsKey() {
        assertEquals(0, postAndVerifyUser("register", """{"user_id":"ana","action":"register"}""").getInt("status"))
        val keyId = uafServer.keys.keys.single()

        val deleted = post("delete", """{"user_id":"ana","action":"one","auth_handler":"$keyId","device_id":"a1b2c3d4e5f60708"}""")
        assertEquals(deleted.toString(), 0, deleted.getInt("status"))
        assertTrue(requests.toString(), requests.any { it.startsWith("DELETE /c/authentication-devices/v0/device-biometrics/enrollments?") && "registrationId=$keyId" in it })
        // The server's deregistration reached the device: its authenticator has no key to sign with.
        assertEquals(1 to "CLIENT_PROCESS_OPERATION", post("authenticate", """{"user_id":"ana","action":"authenticate"}""").error())
    }

    @Test
    fun withoutAStrongBiometricTheDeviceHasNoAuthenticator() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val deviceFails = 1 to "CLIENT_INIT_OPERATION"
        assertEquals(deviceFails, post("register", """{"user_id":"ana","action":"register"}""").error())
        assertEquals(deviceFails, post("authenticate", """{"user_id":"ana","action":"authenticate"}""").error())
        // A QR code's out-of-band data goes to the same device client.
        assertEquals(deviceFails, post("oobauthenticate", """{"user_id":"ana","action":"oob_authenticate","oob_data":"qr"}""").error())
        // Nothing registered, so no quick authentication either.
        assertEquals(1 to 128, post("quickauthdata", """{"user_id":"ana","tenant":"co"}""").error())
        assertTrue(requests.toString(), requests.isEmpty())
    }

    @Test
    fun pageListsTheUsersDevicesFromTheFidoServer() {
        val answer = post("list", """{"user_id":"ana"}""")

        assertEquals(answer.toString(), 0, answer.getInt("status"))
        assertEquals("GET /c/authentication-devices/v0/device-biometrics/enrollments?originAppId=12000069", requests.poll())
        val device = answer.getJSONObject("payload").getJSONArray("devices").getJSONObject(0)
        assertEquals("dev-1", device.getJSONObject("info").getString("identifier"))
        assertEquals("4e4e#4005", device.getJSONArray("authenticators").getJSONObject(0).getString("aaid"))
    }

    @Test
    fun deletingOneNeedsTheDeviceClientDeletingAllLocallyDoesNot() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        assertEquals(1 to "CLIENT_INIT_OPERATION", post("delete", """{"user_id":"ana","action":"one","auth_handler":"reg-1","device_id":"dev-1"}""").error())
        val local = post("delete", """{"user_id":"ana","action":"all_locally","auth_handler":"","device_id":""}""")
        assertEquals(local.toString(), 0, local.getInt("status"))
        assertEquals("ana", local.getJSONObject("payload").getString("userId"))
    }
}
