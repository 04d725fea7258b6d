package filefetcher

import command.Action2
import plugin.Plugin

/**
 * The file picker plugin that AppBootstrap registers as "FileFetcherPlugin". Its command, the
 * page's fetch (app.filefetch.FetchCommand), waits for its path resolver and activity tracker,
 * held nowhere, so its table has none yet: each call is answered as an unknown command.
 */
class FileFetcherPlugin : Plugin() {
    override fun getName() = "FileFetcherPlugin"

    override fun createCommands() = Action2()
}
