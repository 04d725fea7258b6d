/*
 * Registers Koin singletons for the deeplink mapper and the Salesforce push provider, each built
 * lazily by its definition lambda.
 */
package notifications.provider

import app.notifications.mapper.SalesforceDeeplinkInfoMapper
import app.push.salesforce.SalesforcePushProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object DispatcherModule {
    val module: Module = module {
        single<SalesforceDeeplinkInfoMapper>(definition = RepositoryDefinition)
        single<SalesforcePushProvider>(definition = MarketingCloudDefinition) bind SalesforcePushProvider::class
    }
}
