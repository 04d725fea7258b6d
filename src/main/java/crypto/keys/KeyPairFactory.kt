package crypto.keys

import crypto2.RsaKeys
import renvevel.internal.unwrapResult
import java.security.KeyPair

/**
 * Generates a new RSA key pair on each call.
 */
internal object KeyPairFactory : () -> KeyPair {

    /**
     * A failed generation surfaces through unwrapResult rather than as a null pair.
     */
    override fun invoke(): KeyPair {
        return RsaKeys.generateRsaKeyPair().unwrapResult()
    }
}
