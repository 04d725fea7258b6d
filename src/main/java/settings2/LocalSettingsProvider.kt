/*
 * Builds a WebView configuration from the locally stored app settings each time it is loaded.
 */
package settings2

import app.util.functional.SuspendSource
import app.webview2.WebViewConfiguration
import appsettings.AppSettingsRepository
import appsettings.SettingsSource

class LocalSettingsProvider(
    private val appSettings: AppSettingsRepository,
) : SuspendSource<WebViewConfiguration?> {
    /**
     * Returns null when the local settings hold no in-app browser section; otherwise it copies
     * only the whitelist.
     */
    override suspend fun load(): WebViewConfiguration? =
        appSettings.getSettings(SettingsSource.Local).value.inAppBrowser?.let {
            WebViewConfiguration(
                whiteList = it.whiteList,
            )
        }
}
