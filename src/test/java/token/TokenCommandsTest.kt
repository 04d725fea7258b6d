package token

import android.app.Application
import android.os.Looper
import app.action2.KoinServiceHolder
import app.cells.host.CellsHost
import app.di7.AuthModules
import app.storage2.StorageRouter
import app.user.UserDataProvider
import app.webchannel.WebChannel
import app.reaction.ReactionProvider
import app.webplugin.ProviderRegistry
import app.storage.di.StorageModule
import core.CustomerParserB
import login.RememberedUserStorageTest.MemoryStore
import login.handler.GlobalLoginFailureCounterHandler
import login6.LoginFailureCounter
import login6.MutableCounter
import login6.StorageLoginFailureCounter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import user.storage.RememberedUserDataSource
import web.bridge.JsMessageBridge
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The soft token's commands as a page calls them through the Cells host's web view bridge
 * ("PluginBridge"), on the app's token plugin as AppBootstrap's coreConfig registers it in the
 * host's plugin registry: the one that the token stores' module (StorageModule, on the shared
 * preferences store that AppBootstrap names) provides, MeldaRenPlugin with
 * app.bridge.ServiceRegistry's default set, built by the command factories. The bank's side of
 * activation is played here: it reads the device's key from the activation form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenCommandsTest {
    private lateinit var bridge: JsMessageBridge<*>
    private lateinit var webView: android.webkit.WebView
    private var calls = 0
    private val router = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))

    @Before
    fun setUp() {
        CustomerParserB.client = null
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // With di7 AuthModules' token check, which the login, landing and private screens ask
            // whether the remembered user has a token; the login's failure counter is the one read here.
            modules(StorageModule.module(group = "com.rensatec.co.storage.shared"), AuthModules.tokenModule, module {
                single<LoginFailureCounter> { StorageLoginFailureCounter(router) }
                single { MutableCounter() }
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
                single { UserDataProvider(RememberedUserDataSource(router)) }
            })
        }
        // As AppBootstrap's coreConfig registers it, which App hands the Cells host as its plugins.
        val registry = ProviderRegistry().apply {
            val pluginData = GlobalContext.get().get<ReactionProvider>().provide()
            register(pluginData.id) { pluginData.instance }
        }
        webView = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pluginMap = registry
        }).webView!!
        bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The page's call; the commands answer from coroutines, so the main looper runs until the answer is in the page. */
    private fun ask(action: String, params: String): JSONObject {
        val id = "c${calls++}"
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$id', "
        bridge.postMessage("""{"id":"MeldaRen","action":"$action","params":$params,"callbackId":"$id"}""")
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(webView).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val answer = shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) } ?: error("no answer to $action")
        return JSONObject(answer.removePrefix(prefix).removeSuffix(")"))
    }

    private fun errorCode(answer: JSONObject): Int {
        assertEquals(answer.toString(), 1, answer.getInt("status"))
        return answer.getJSONObject("payload").getInt("code")
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    private fun rsa(key: PublicKey, data: ByteArray) =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(data)

    /** What the bank's server reads from the form: the device's public key, under the auth code. */
    private fun publicKeyOf(form: JSONObject, authCode: String): PublicKey {
        val keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(authCode.toCharArray(), Base64.getDecoder().decode(form.getString("salt")), 1000, 256)).encoded
        val plain = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ByteArray(16))) }
            .doFinal(Base64.getDecoder().decode(form.getString("data"))).toString(Charsets.UTF_8)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(unhex(plain.split("#")[3])))
    }

    /** Six digits of the HMAC (SHA-256 unless named) over the message, dynamically truncated (RFC 4226). */
    private fun otp(seed: ByteArray, message: ByteArray, hmac: String = "HmacSHA256"): String {
        val mac = Mac.getInstance(hmac).apply { init(SecretKeySpec(seed, hmac)) }.doFinal(message)
        val bin = ByteBuffer.wrap(mac, mac.last().toInt() and 0xf, 4).int and 0x7fffffff
        return (bin % 1_000_000).toString().padStart(6, '0')
    }

    private fun steps(time: Long) = ByteBuffer.allocate(8).putLong(time / 30_000).array()

    private fun totp(seed: ByteArray, time: Long) = otp(seed, steps(time))

    /** RFC 6287's OCRA of a numeric question: the suite, a zero byte, the question in hex right-padded to 128 bytes, the time steps. */
    private fun ocra(seed: ByteArray, question: String, time: Long, ocraSuite: String = "OCRA-1:HOTP-SHA256-6:QN08-T30S", hmac: String = "HmacSHA256") = otp(
        seed,
        ocraSuite.toByteArray() + 0.toByte() + unhex(BigInteger(question).toString(16).padEnd(256, '0')) + steps(time),
        hmac,
    )

    private val suite = Base64.getEncoder().encodeToString("OCRA-1:HOTP-SHA256-6:QN08-T30S".toByteArray())

    @Test
    fun pageActivatesATokenAndGetsItsOtps() {
        assertEquals(0, ask("createclient", """{"userId":"user-1"}""").getInt("status"))
        val form = ask("generateactivationform", """{"authCode":"4321","tokenId":"tok-1","deviceId":"device-9"}""").getJSONObject("payload")
        val publicKey = publicKeyOf(form, "4321")

        val seed = ByteArray(20) { (it * 7 + 3).toByte() }
        val activated = ask(
            "activatetoken",
            JSONObject()
                .put("tokenId", "tok-1")
                .put("data", hex(rsa(publicKey, "server#tok-2".toByteArray())))
                .put("configuration", suite)
                .put("seed", Base64.getEncoder().encodeToString(rsa(publicKey, seed)))
                .put("timestamp", 1L).toString(),
        )
        assertEquals("tok-2", activated.getJSONObject("payload").getString("tokenId"))
        assertEquals("""["tok-2"]""", ask("gettokenids", "{}").getJSONArray("payload").toString())
        assertEquals("tok-2", ask("getactivatedtokensdetail", "{}").getJSONArray("payload").getJSONObject(0).getString("id"))

        // The login screen counts a failed login only for a remembered user with a soft token: the
        // page's client for user-1 is that user's token store.
        RememberedUserDataSource(router).saveRememberedUser("ANA", "user-1")
        GlobalLoginFailureCounterHandler(KoinServiceHolder(0)).compute()
        val counted = System.currentTimeMillis() + 5_000
        while (StorageLoginFailureCounter(router).getCount() == 0 && System.currentTimeMillis() < counted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, StorageLoginFailureCounter(router).getCount())

        val before = clock.NtpClock.now()
        val otp = ask("generateotp", """{"action":"OTP","tokenId":"tok-2"}""").getJSONObject("payload")
        val after = clock.NtpClock.now()
        assertEquals("OTP", otp.getString("action"))
        assertEquals(30, otp.getInt("timeWindow"))
        val value = otp.getString("otp")
        assertTrue(value, value == totp(seed, before) || value == totp(seed, after))

        // Signing: a transaction's challenge gives the OCRA answer of the token's suite.
        val start = clock.NtpClock.now()
        val signed = ask("generateotp", """{"action":"CHALLENGE","tokenId":"tok-2","challenge":"12345678"}""").getJSONObject("payload")
        val end = clock.NtpClock.now()
        assertEquals("CHALLENGE", signed.getString("action"))
        val answer = signed.getString("otp")
        assertTrue(answer, answer == ocra(seed, "12345678", start) || answer == ocra(seed, "12345678", end))

        assertEquals(0, ask("deletetoken", """{"tokenId":"tok-2"}""").getInt("status"))
        assertEquals("[]", ask("gettokenids", "{}").getJSONArray("payload").toString())
    }

    @Test
    fun aSha1SuiteSignsWithHmacSha1() {
        ask("createclient", """{"userId":"user-1"}""")
        val form = ask("generateactivationform", """{"authCode":"4321","tokenId":"tok-1","deviceId":"device-9"}""").getJSONObject("payload")
        val publicKey = publicKeyOf(form, "4321")
        val seed = ByteArray(20) { (it * 7 + 3).toByte() }
        val sha1Suite = "OCRA-1:HOTP-SHA1-6:QN08-T30S"
        ask(
            "activatetoken",
            JSONObject()
                .put("tokenId", "tok-1")
                .put("data", hex(rsa(publicKey, "server#tok-2".toByteArray())))
                .put("configuration", Base64.getEncoder().encodeToString(sha1Suite.toByteArray()))
                .put("seed", Base64.getEncoder().encodeToString(rsa(publicKey, seed)))
                .put("timestamp", 1L).toString(),
        )

        val start = clock.NtpClock.now()
        val answer = ask("generateotp", """{"action":"CHALLENGE","tokenId":"tok-2","challenge":"12345678"}""").getJSONObject("payload").getString("otp")
        val end = clock.NtpClock.now()
        assertTrue(answer, answer == ocra(seed, "12345678", start, sha1Suite, "HmacSHA1") || answer == ocra(seed, "12345678", end, sha1Suite, "HmacSHA1"))
    }

    @Test
    fun commandsRefuseWithoutClientOnMalformedInputAndOnAWrongActivation() {
        // No client yet: the token error of an uninitialised client.
        assertEquals(TokenErrorType.CLIENT_NOT_INITIALIZED.code, errorCode(ask("gettokenids", "{}")))
        ask("createclient", """{"userId":"user-1"}""")

        // An action that is not one of the OTP actions, and a form without auth code, are malformed.
        assertEquals(errors.ErrorCode2.ErrorMalformedParam.code, errorCode(ask("generateotp", """{"action":"PIN","tokenId":"tok-1"}""")))
        assertEquals(errors.ErrorCode2.ErrorMalformedParam.code, errorCode(ask("generateactivationform", """{"tokenId":"tok-1","deviceId":"d"}""")))

        // Activation data that the device's key did not encrypt is refused; the token stays inactive.
        ask("generateactivationform", """{"authCode":"4321","tokenId":"tok-3","deviceId":"device-9"}""")
        val wrong = JSONObject().put("tokenId", "tok-3").put("data", hex(ByteArray(256) { 1 }))
            .put("configuration", suite).put("seed", Base64.getEncoder().encodeToString(ByteArray(256))).put("timestamp", 1L)
        assertEquals(TokenErrorType.BAD_TOKEN_ACTIVATION.code, errorCode(ask("activatetoken", wrong.toString())))
        assertEquals(TokenErrorType.TOKEN_IS_NOT_ACTIVE.code, errorCode(ask("generateotp", """{"action":"OTP","tokenId":"tok-3"}""")))

        // A suite that does not parse is the ocra-suite error.
        assertEquals(TokenErrorType.INVALID_OCRA_SUITE.code, errorCode(ask("setdefaultocrasuite", """{"ocraSuite":"not-a-suite"}""")))
    }
}
