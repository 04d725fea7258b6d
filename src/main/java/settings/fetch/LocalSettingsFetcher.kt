/*
 * Reads settings synchronously from the local source and ignores its Unit input. It neither
 * switches dispatcher, notifies observers nor catches failures.
 */
package settings.fetch

import app.config2.ValueResult
import app.util.functional.Transformer
import appsettings.AppSettingsRepository
import appsettings.SettingsSource

class LocalSettingsFetcher(private val repository: AppSettingsRepository) :
    Transformer<Unit, ValueResult> {
    override fun transform(params: Unit): ValueResult {
        return repository.getSettings(SettingsSource.Local)
    }
}
