package token

import android.os.Looper
import android.webkit.WebView
import app.cells.host.CellsHost
import app.di5.CipherFactory
import app.detection2.Detection
import app.webplugin.ProviderRegistry
import org.json.JSONObject
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/**
 * The crypto commands of the app's Cipher plugin (its table quarara.DeviceBridgeRegistry(0), built
 * by the command factories), registered as AppBootstrap's coreConfig registers it in the Cells
 * host's plugin registry, compute their answer from the page's input that comes in through the
 * host's web view bridge ("PluginBridge").
 */
@RunWith(RobolectricTestRunner::class)
class CryptoCommandTest {
    private lateinit var webView: WebView
    private lateinit var bridge: JsMessageBridge<*>

    @Before
    fun setUp() {
        webView = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pluginMap = ProviderRegistry().apply { register("Cipher", CipherFactory) }
        }).webView!!
        bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
    }

    /** The page's call; the answer reaches the page on the main looper. */
    private fun ask(action: String, params: String, callbackId: String): String? {
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$callbackId', "
        bridge.postMessage("""{"id":"Cipher","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(webView).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) }?.removePrefix(prefix)?.removeSuffix(")")
    }

    private var calls = 0

    private fun answer(action: String, params: JSONObject): JSONObject =
        JSONObject(ask(action, params.toString(), "c${calls++}")!!)

    private fun errorCode(answer: JSONObject): Int {
        assertEquals(answer.toString(), 1, answer.getInt("status"))
        return answer.getJSONObject("payload").getInt("code")
    }

    @Test
    fun hashAndHmacComputeFromThePagesInput() {
        // SHA-256 of "abc" and HMAC-SHA256 of the fox sentence under the key "key", Base64 both ways
        // (the answer's JSON escapes "/").
        assertEquals(
            """{"status":0,"payload":"ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD\/YfIAFa0="}""",
            ask("hash", """{"alg":"SHA-256","data":"YWJj"}""", "h1"),
        )
        assertEquals(
            """{"status":0,"payload":"97yD9DBThCSxMpjmqm+xQ+9NWaFJRhdZl0edvC0aPNg="}""",
            ask(
                "hmac",
                """{"alg":"SHA-256","key":"key","data":"VGhlIHF1aWNrIGJyb3duIGZveCBqdW1wcyBvdmVyIHRoZSBsYXp5IGRvZw=="}""",
                "m1",
            ),
        )
    }

    @Test
    fun unknownAlgorithmAndMissingDataAreRefused() {
        val unknown = ask("hash", """{"alg":"MD5","data":"YWJj"}""", "h2")!!
        assertTrue(unknown, unknown.startsWith("""{"status":1,"""))
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            ask("hmac", """{"alg":"SHA-256","key":"key"}""", "m2"),
        )
    }

    @Test
    fun saltAndHexConversionsFollowThePagesInput() {
        val salt = answer("salt", JSONObject().put("length", 24)).getString("payload")
        assertEquals(24, Base64.getDecoder().decode(salt).size)
        // base64tohex hex-encodes the bytes that the Base64 text decodes to.
        assertEquals("00ff10", answer("base64tohex", JSONObject().put("data", "AP8Q")).getString("payload"))
        assertEquals("AP8Q", answer("hextobase64", JSONObject().put("data", "00FF10")).getString("payload"))
    }

    @Test
    fun rsaKeyPairEncryptsAndDecryptsAndABadKeyIsRefused() {
        val pair = answer("rsakeypair", JSONObject().put("length", 2048)).getJSONObject("payload")
        val publicKey = pair.getJSONObject("public").getString("key")
        val privateKey = pair.getJSONObject("private").getString("key")
        val encrypted = answer("rsaencrypt", JSONObject().put("publicKey", publicKey).put("data", "hello")).getString("payload")
        assertEquals("hello", answer("rsadecrypt", JSONObject().put("privateKey", privateKey).put("data", encrypted)).getString("payload"))
        assertEquals(1200, errorCode(answer("rsadecrypt", JSONObject().put("privateKey", "AAAA").put("data", encrypted))))
    }

    @Test
    fun jweKeyPairEncryptsAndDecryptsAndAnUnknownAlgorithmIsRefused() {
        val pair = answer(
            "jwegeneratersajwk",
            JSONObject().put("keyAlgorithm", "RSA-OAEP-256").put("contentAlgorithm", "A256GCM").put("length", 2048),
        ).getJSONObject("payload")
        val jwk = JSONObject(String(Base64.getUrlDecoder().decode(pair.getJSONObject("jwk").getString("public"))))
        assertEquals("RSA", jwk.getString("kty"))
        val rsa = pair.getJSONObject("rsa")
        val publicKey = rsa.getJSONObject("public").getString("key")
        val jwe = answer("jweencrypt", JSONObject().put("data", "secret").put("publicKey", publicKey)).getString("payload")
        assertEquals(5, jwe.split(".").size)
        val clear = answer(
            "jwedecrypt",
            JSONObject().put("data", jwe).put("publicKey", publicKey).put("privateKey", rsa.getJSONObject("private").getString("key")),
        )
        assertEquals("secret", clear.getString("payload"))
        assertEquals(1203, errorCode(answer("jwegeneratersajwk", JSONObject().put("keyAlgorithm", "RSA-PSS").put("contentAlgorithm", "A256GCM"))))
    }

    @Test
    fun pinCipherEncryptsUnderTheModulusItGave() {
        val modulus = answer("pincipherpublickeymodulus", JSONObject()).getString("payload")
        val block = answer(
            "pincipherencrypt",
            JSONObject().put("data", "12345678").put("modulus", modulus).put("key_index", "07"),
        ).getString("payload")
        // Key index, version 01, the DES key under RSA, the PIN under the DES key under RSA.
        assertEquals(1028, block.length)
        assertEquals("0701", block.substring(0, 4))
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, Detection.torleVel!!.privateKey) }
        fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        val key = rsa.doFinal(unhex(block.substring(4, 516)))
        val desKey = SecretKeySpec(key + key.copyOfRange(0, 8), "DESede")
        val pin = Cipher.getInstance("DESede/CBC/NoPadding").apply { init(Cipher.DECRYPT_MODE, desKey, IvParameterSpec(ByteArray(8))) }
            .doFinal(rsa.doFinal(unhex(block.substring(516))))
        assertEquals("12345678", String(pin))
        // The device decrypts a block made for its own modulus.
        assertEquals("12345678", answer("pincipherdecrypt", JSONObject().put("data", block).put("asHexEncoded", false)).getString("payload"))
        assertEquals(1105, errorCode(answer("pincipherdecrypt", JSONObject().put("data", block.substring(4)).put("asHexEncoded", false))))

        // Not a multiple of the DES block, and no configuration file that names the bank's keys.
        assertEquals(1105, errorCode(answer("pincipherencrypt", JSONObject().put("data", "1234567").put("modulus", modulus).put("key_index", "07"))))
        assertEquals(1104, errorCode(answer("pincipherencryptfromconfig", JSONObject().put("data", "12345678"))))
    }

    @Test
    fun symmetricKeyFromThePasswordEncryptsAndDecrypts() {
        val salt = ByteArray(16) { it.toByte() }
        val key = answer(
            "symmetrickey",
            JSONObject().put("password", "pw").put("alg", "AES-256").put("salt", Base64.getEncoder().encodeToString(salt)),
        ).getJSONObject("payload").getString("key")
        // PBKDF2 of the password over the page's salt, 1000 rounds by default, 256 bits.
        val expected = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(PBEKeySpec("pw".toCharArray(), salt, 1000, 256)).encoded
        assertEquals(Base64.getEncoder().encodeToString(expected), key)

        val request = JSONObject().put("alg", "AES").put("key", key).put("mode", "CBC-PKCS7").put("iv", Base64.getEncoder().encodeToString(ByteArray(16)))
        val encrypted = answer("encrypt", JSONObject(request.toString()).put("data", "hello")).getString("payload")
        assertEquals("hello", answer("decrypt", JSONObject(request.toString()).put("data", encrypted)).getString("payload"))
        assertEquals(1203, errorCode(answer("encrypt", JSONObject(request.toString()).put("alg", "DES").put("data", "hello"))))
    }

    @Test
    fun generatedSymmetricKeyComesBackFromItsSalt() {
        // A key made without a salt answers with the salt it was derived over.
        val made = answer("symmetrickey", JSONObject().put("password", "pw").put("alg", "AES-256")).getJSONObject("payload")
        val again = answer(
            "symmetrickey",
            JSONObject().put("password", "pw").put("alg", "AES-256").put("salt", made.getString("salt")),
        ).getJSONObject("payload")
        assertEquals(made.getString("key"), again.getString("key"))
    }
}
