/*
 * Every invocation constructs a new CipherCommand, imported as CipherPlugin.
 */
package app.di5

import commands.cipher.CipherCommand as CipherPlugin
import plugin.Plugin

object CipherFactory : () -> Plugin {
    override fun invoke(): Plugin = CipherPlugin()
}
