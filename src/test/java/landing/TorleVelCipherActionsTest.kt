package landing

import app.melvevex.DesDecryptAction
import app.melvevex.DesEncryptAction
import app.melvevex.RsaDecryptAction
import app.melvevex.RsaEncryptAction
import app.result6.Result2
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import javax.crypto.KeyGenerator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class TorleVelCipherActionsTest {

    private fun Result2<ByteArray>.bytes() = (this as Result2.Success<ByteArray>).value

    @Test
    fun blocksCipheredWithTheKeyComeBackAndRsaRoundTrips() {
        // A PIN block is a whole number of 8-byte blocks, as NoPadding needs.
        val block = "12345678ABCDEFGH".toByteArray()
        val key = KeyGenerator.getInstance("DESede").generateKey()
        val ciphered = DesEncryptAction(key, block)().bytes()
        assertFalse(ciphered.contentEquals(block))
        assertArrayEquals(block, DesDecryptAction(key, ciphered)().bytes())

        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val transformation = "RSA/ECB/PKCS1Padding"
        val sealed = RsaEncryptAction("4321".toByteArray(), pair.public as RSAPublicKey, transformation)().bytes()
        assertArrayEquals("4321".toByteArray(), RsaDecryptAction(sealed, pair.private as RSAPrivateKey, transformation)().bytes())
    }
}
