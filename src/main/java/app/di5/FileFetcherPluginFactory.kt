package app.di5

import filefetcher.FileFetcherPlugin

/**
 * Each call returns a new FileFetcherPlugin and never reuses an earlier one.
 */
object FileFetcherPluginFactory : () -> Any {
    override fun invoke(): Any = FileFetcherPlugin()
}
