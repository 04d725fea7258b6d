/*
 * Returns a fresh EncryptionPlugin, typed as Plugin, on each invocation.
 */
package app.di5

import app.encryption.EncryptionPlugin
import plugin.Plugin

object EncryptionFactory : () -> Plugin {
    override fun invoke(): Plugin = EncryptionPlugin()
}
