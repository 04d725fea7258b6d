package token

import android.app.Application
import com.rensatec.ethermobilesdk.token.model.TokenActivation
import core.CustomerParserB
import error.Result2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import token.ether.activateTokenContinuation
import token.ether.generateActivationFormContinuation
import tokenstorage.TokenStorageConfig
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
 * Token activation as the token commands run it: the client that CustomerParserB holds asks for an
 * activation form, the bank's side answers it, activation stores the seed, and OTPs come from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenActivationTest {

    private class MemoryStorage : TokenStorageConfig {
        val entries = mutableMapOf<String, String>()
        override suspend fun listTokenIds(): Set<String> = entries.keys.toSet()
        override suspend fun readTokenJson(tokenId: String): String? = entries[tokenId]
        override suspend fun writeTokenJson(tokenId: String, json: String) { entries[tokenId] = json }
        override suspend fun deleteToken(tokenId: String) { entries.remove(tokenId) }
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
    private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    private fun rsa(key: PublicKey, data: ByteArray) =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(data)

    /** What the bank's server reads from the form: the device's public key, under the auth code. */
    private fun publicKeyOf(formData: String, salt: String, authCode: String): PublicKey {
        val keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(authCode.toCharArray(), Base64.getDecoder().decode(salt), 1000, 256)).encoded
        val plain = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ByteArray(16))) }
            .doFinal(Base64.getDecoder().decode(formData)).toString(Charsets.UTF_8)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(unhex(plain.split("#")[3])))
    }

    private fun totp(seed: ByteArray, time: Long): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(seed, "HmacSHA256")) }
            .doFinal(ByteBuffer.allocate(8).putLong(time / 30_000).array())
        val o = mac.last().toInt() and 0xf
        val bin = ByteBuffer.wrap(mac, o, 4).int and 0x7fffffff
        return (bin % 1_000_000).toString().padStart(6, '0')
    }

    @Test
    fun activatedTokenGivesTheSeedsOtpsAndAWrongActivationIsRefused() = runBlocking {
        val storage = MemoryStorage()
        CustomerParserB.provider = { _, _ -> storage }
        CustomerParserB.client = token.ether.MeldaRen(CustomerParserB.provider(RuntimeEnvironment.getApplication(), UserConfiguration("user-1")))
        val client = CustomerParserB.client!!

        val form = (client.generateActivationFormContinuation("tok-1", "device-9", "4321", "1.0") as Result2.SuccessResult).value
        val publicKey = publicKeyOf(form.data, form.salt, "4321")

        val seed = ByteArray(20) { (it * 7 + 3).toByte() }
        val suite = Base64.getEncoder().encodeToString("OCRA-1:HOTP-SHA256-6:QN08-T30S".toByteArray())
        val activation = TokenActivation(
            tokenId = "tok-1",
            data = hex(rsa(publicKey, "server#tok-2".toByteArray())),
            configuration = suite,
            seed = Base64.getEncoder().encodeToString(rsa(publicKey, seed)),
            timestamp = 1L,
        )
        assertEquals("tok-2", (client.activateTokenContinuation(activation) as Result2.SuccessResult).value)
        assertEquals(setOf("tok-2"), storage.entries.keys)

        val before = clock.NtpClock.now()
        val otp = (client.generateOtp("tok-2", null, false) as Result2.SuccessResult).value
        val after = clock.NtpClock.now()
        assertTrue(otp.value, otp.value == totp(seed, before) || otp.value == totp(seed, after))
        assertEquals(30, otp.timeWindow)

        // Activation data that the device's key did not encrypt is refused with the token error.
        client.generateActivationFormContinuation("tok-3", "device-9", "4321", "1.0")
        val wrong = activation.copy(tokenId = "tok-3", data = hex(ByteArray(256) { 1 }))
        val refused = client.activateTokenContinuation(wrong) as Result2.ErrorResult
        assertEquals(TokenErrorType.BAD_TOKEN_ACTIVATION, refused.value.toError())

        // An OTP for a token that was never activated is refused too.
        val inactive = client.generateOtp("tok-3", null, false) as Result2.ErrorResult
        assertEquals(TokenErrorType.TOKEN_IS_NOT_ACTIVE, inactive.value.toError())
    }
}
