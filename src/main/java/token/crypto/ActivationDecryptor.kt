/*
 * Decrypts a token activation's hex-encoded data with an RSA private key using PKCS#1 padding,
 * then returns the last segment of the decrypted text; a parse or decryption failure is thrown by
 * getOrThrow.
 */
package token.crypto

import codec.Base64Encoder
import codec.HexCase
import com.rensatec.ethermobilesdk.token.model.TokenActivation
import app.crypto4.CryptoUtils
import crypto2.RsaKeys
import app.result6.getOrThrow
import util.lastSegment

internal fun TokenActivation.decryptActivationData(privateKey: ByteArray): String {
    // Uppercasing the data first makes it match the UPPERCASE case given to decodeHex.
    @Suppress("DEPRECATION")
    val activationData = CryptoUtils.decryptRsa(
        Base64Encoder.decodeHex(data.uppercase(), HexCase.UPPERCASE),
        RsaKeys.parsePrivateKey(privateKey).getOrThrow(),
        "RSA/ECB/PKCS1Padding"
    ).getOrThrow().let(Base64Encoder::bytesToString).lastSegment()

    return activationData
}
