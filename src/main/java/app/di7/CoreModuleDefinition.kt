package app.di7

import core.CoreService
import org.koin.dsl.ModuleDeclaration
import app.di5.ProviderListHolder

/**
 * Registers two singletons, each created lazily on first request rather than at startup.
 */
val CoreModuleDefinition: ModuleDeclaration = {
	single<ProviderListHolder>(definition = ProviderListHolderDefinition)

	single<CoreService>(definition = CoreServiceDefinition)
}
