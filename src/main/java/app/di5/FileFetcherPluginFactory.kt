/*
 * Creates a new FileFetcherPlugin, typed as Plugin, on each invocation.
 */
package app.di5

import filefetcher.FileFetcherPlugin
import plugin.Plugin

object FileFetcherPluginFactory : () -> Plugin {
    override fun invoke(): Plugin = FileFetcherPlugin()
}
