package app.di5

import app.encryption.EncryptionPlugin

/**
 * Each call returns a new EncryptionPlugin and never reuses an earlier one.
 */
object EncryptionFactory : () -> Any {
    override fun invoke(): Any = EncryptionPlugin()
}
