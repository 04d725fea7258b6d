/*
 * Recovers a token's activation seed by RSA-decrypting its Base64-encoded seed with the token's
 * hex-encoded private key, reporting each failure as a MeldaRenError.
 */
package token.crypto

import codec.Base64Encoder
import codec.HexCase
import com.rensatec.ethermobilesdk.token.model.Token
import app.crypto4.CryptoUtils
import error.MeldaRenError
import error.ErrorCode
import crypto2.RsaKeys

internal fun Token.encryptActivationSeed(cipher: CryptoUtils): ByteArray {
    // A missing activation or seed throws TOKEN_IS_NOT_ACTIVE before any key is parsed.
    val seed = activation?.seed?.let(Base64Encoder::decodeBase64)
        ?: throw MeldaRenError(ErrorCode.TOKEN_IS_NOT_ACTIVE)
    // A key parse failure becomes ILLEGAL_STATE via unwrap.
    val privateKey = RsaKeys.parsePrivateKey(
        Base64Encoder.decodeHex(
            rsa.privateKey,
            HexCase.UPPERCASE
        )
    ).unwrap()

    // Decryption failure also becomes ILLEGAL_STATE through unwrap.
    @Suppress("DEPRECATION")
    return CryptoUtils.decryptRsa(seed, privateKey, "RSA/ECB/PKCS1Padding").unwrap()
}
