/*
 * Gives the network client the speed threshold from fetched app settings; other result types leave
 * the client unchanged.
 */
package settings

import app.config2.ValueResult
import network.connection.ConnectionThreshold
import network2.NetworkClient
import settings.fetch.SettingsObserver

class AppSettingsResultObserver(private val worker: NetworkClient) : SettingsObserver {

    override fun onSettingsFetched(appSettingsResult: ValueResult) {
        if (appSettingsResult is ValueResult.IndexedResult) {
            val appSettings = appSettingsResult.value
            // When the settings have no configuration, a default ConnectionThreshold is set
            // instead of the earlier one being kept.
            val connectionThreshold = appSettings.networkSpeedConfiguration ?: ConnectionThreshold()
            worker.setThreshold(connectionThreshold)
        }
    }
}
