package com.rensatec.ethermobilesdk.cipher.keystore

import java.security.KeyStore

/**
 * A string cipher whose keys live in the Android Keystore. Each provider writes its own tag in
 * front of what it encrypts, so KeyStoreCipher in package keystore can pick it again to decrypt.
 */
abstract class KeyStoreCipher {

    /** The loaded "AndroidKeyStore"; null where the device has none. */
    protected val keyStore: KeyStore? =
        runCatching { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }.getOrNull()

    abstract fun encrypt(data: String, alias: String?): String

    abstract fun decrypt(data: String, alias: String?): String
}
