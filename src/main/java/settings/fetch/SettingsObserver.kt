/*
 * Callback invoked with each successfully fetched settings value.
 */
package settings.fetch

import app.config2.ValueResult

fun interface SettingsObserver {
    fun onSettingsFetched(settings: ValueResult)
}
