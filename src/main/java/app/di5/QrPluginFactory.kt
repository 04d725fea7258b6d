/*
 * Each invocation constructs a fresh QrPlugin and returns it as Plugin.
 */
package app.di5

import plugin.Plugin
import qr.plugin.QrPlugin

object QrPluginFactory : () -> Plugin {
    override fun invoke(): Plugin = QrPlugin()
}
