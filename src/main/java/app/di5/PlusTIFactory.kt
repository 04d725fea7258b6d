/*
 * Returns a new PlusTIPlugin, typed as Plugin, on each invocation.
 */
package app.di5

import app.fingerprint.PlusTIPlugin
import plugin.Plugin

object PlusTIFactory : () -> Plugin {
    override fun invoke(): Plugin = PlusTIPlugin()
}
