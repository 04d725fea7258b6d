/*
 * Every invocation builds a new XpressPlugin and returns it as Plugin.
 */
package app.di5

import app.xpress.XpressPlugin
import plugin.Plugin

object TorriNorFactory : () -> Plugin {
    override fun invoke(): Plugin = XpressPlugin()
}
