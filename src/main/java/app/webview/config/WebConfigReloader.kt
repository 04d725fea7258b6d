package app.webview.config

import actions.WebActions
import app.cells.host.CellsHost
import app.cells.host.FormFactory
import app.cells.host.ModalRequests
import app.web.WebBridge
import logging.cells.LogParams

/**
 * Reloads the web layer with a new configuration.
 */
class WebConfigReloader(
    val appLifecycle: CellsHost,
    val webViewConfiguration: FormFactory,
) {
    /**
     * Reloads the web layer with the given configuration identifier.
     *
     * Steps:
     * 1. Unsubscribe from the current channel.
     * 2. Resolve a fresh configuration from the new id.
     * 3. Reload the web controller with it.
     * 4. Reload the plugin manager with it.
     * 5. Notify the Cells web controller component.
     *
     * @param id Configuration identifier.
     */
    fun reloadChannel(id: String) {
        // The channel name is read before anything changes, so the old subscription is the one
        // removed.
        val previousChannel = WebBridge.onWebReadyChannel.name
        CellsHost.logAppEvent("cleanChannel", LogParams.createParam(previousChannel, "channel"))
        appLifecycle.pubSubController.cleanChannel(previousChannel, false)

        webViewConfiguration.configId = id
        // A zero delay applies the new configuration at once.
        webViewConfiguration.loadDelayMillis = 0L

        // Reload configuration with new environment
        CellsHost.logAppEvent("reloadWebViewConfiguration", LogParams.createParam(webViewConfiguration, "config"))
        // The URL is resolved after configId is set, so it comes from the new id, not the old one.
        val newAppConfiguration = appLifecycle.resolveUrl(webViewConfiguration.configId)

        appLifecycle.webController?.reloadConfiguration(
            runtimeOptions = webViewConfiguration,
            webConfiguration = newAppConfiguration,
        )
        // Features are refreshed only after the controller holds the new configuration.
        appLifecycle.webController?.syncChannels()

        // Reload the plugin manager with the new configuration
        appLifecycle.pluginManager?.reloadConfiguration(
            runtimeOptions = webViewConfiguration,
            webConfiguration = newAppConfiguration,
        )
        // The bridge starts after the plugin manager is reloaded, so it uses the new
        // configuration.
        appLifecycle.pluginManager?.initializeBridge()

        // The switch action goes out last, once both controller and plugins are reloaded.
        ModalRequests.forComponent("component-id-cells-web-controller")
            .withAction(WebActions.ACTION_SWITCH_WEB)
            .send()
    }
}
