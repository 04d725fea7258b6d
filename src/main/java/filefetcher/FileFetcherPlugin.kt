package filefetcher

import app.activityresult.ResultLauncher
import app.filefetch.FetchCommand
import command.Action2
import plugin.Plugin

/**
 * The file picker plugin that AppBootstrap registers as "FileFetcherPlugin": its command, the
 * page's fetch (app.filefetch.FetchCommand), lets the user pick a file and answers its name, size,
 * path, extension and content.
 */
class FileFetcherPlugin : Plugin() {
    override fun getName() = "FileFetcherPlugin"

    override fun createCommands() = Action2().apply {
        register("fetch") { FetchCommand(ResultLauncher()) }
    }
}
