package networking

import app.actions2.UriFactory
import app.network.ConnectionStatusHandler
import app.network.JsonNetworkExecutor
import command.Action2
import files.FileActions
import httpcommand.CheckConnectionCommand
import httpcommand.DeleteCommand
import httpcommand.GetCommand
import httpcommand.HeadCommand
import httpcommand.PatchCommand
import httpcommand.PostCommand
import httpcommand.PutCommand
import network2.NetworkClient
import plugin.Plugin

/**
 * The "Http" plugin: a page's network requests go out through the app's [NetworkClient], one
 * command for each HTTP method, and its answer or the code's error comes back to the page.
 */
class NetworkPlugin(networkClient: NetworkClient) : Plugin() {
    private val executor = JsonNetworkExecutor(networkClient)
    private val connectionStatus = ConnectionStatusHandler(networkClient)

    override fun getName(): String = "Http"

    override fun createCommands(): Action2 = Action2().apply {
        register("get") { GetCommand(executor) }
        register("post") { PostCommand(executor, FileActions()) }
        register("put") { PutCommand(executor, FileActions()) }
        register("patch") { PatchCommand(executor) }
        register("delete") { DeleteCommand(executor) }
        register("head") { HeadCommand(executor) }
        register("checkconnection") { CheckConnectionCommand(executor) }
        register("connectionstatus", UriFactory(connectionStatus, 2))
    }
}
