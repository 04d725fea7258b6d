/*
 * Declares two singletons, the provider list holder and the notification channel manager, each
 * built by its own shared definition.
 */
package app.di7

import app.notification.NotificationChannelManager
import org.koin.dsl.ModuleDeclaration
import app.di5.ProviderListHolder

val CoreModuleDefinition: ModuleDeclaration = {
	single<ProviderListHolder>(definition = ServiceSingleDefinition.instance)

	single<NotificationChannelManager>(definition = CacheDefinition.instance)
}
