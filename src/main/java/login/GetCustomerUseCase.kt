/*
 * Decides from the remembered user's document which customer data to request, then stores that
 * decision in the user login data source. All work runs on the default dispatcher, and a regex
 * from locally stored settings makes the choice.
 */
package login

import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.util.functional.SuspendSource
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import customer.CustomerComponent
import kotlinx.coroutines.withContext
import user.storage.NoOpUserDataSource
import user.storage.RememberedUserDataSource

/**
 * Use case that checks if the last user is global or customer and requests the matching
 * customer data.
 */
class GetCustomerUseCase(
    private val customerDataManager: CustomerComponent,
    private val settings: AppSettingsRepository,
    private val userLoginDataSource: NoOpUserDataSource,
    private val rememberedUserDataSource: RememberedUserDataSource
) : SuspendSource<Unit> {

    /**
     * Built here per instance rather than injected, so every load uses
     * DefaultAnalyticsDispatchers.
     */
    private val dispatcher: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    override suspend fun load() {
        val defaultDispatcher = dispatcher.defaultDispatcher()

        return withContext(defaultDispatcher){
            // A missing remembered user or document becomes an empty string, which is still tested
            // against the regex.
            val rememberedUserDocument = rememberedUserDataSource.loadRememberedUser()?.document ?: ""
            // Only local settings are read; a null value or absent logins configuration leaves
            // loginRegex null.
            val settings = settings.getSettings(SettingsSource.Local).value
            val loginRegex = settings?.customerLoginsConfiguration?.regex

            // Without a logins configuration the user is never considered global
            val isGlobal = loginRegex != null && Regex(loginRegex).containsMatchIn(rememberedUserDocument)

            if (isGlobal) {
                customerDataManager.requestGlobalCustomers()
            } else {
                customerDataManager.requestCreditCardsCustomer()
            }

            // Runs after either request, so the stored global flag always matches the kind of
            // customer data just requested.
            userLoginDataSource.updateGlobal(isGlobal)
        }
    }
}
