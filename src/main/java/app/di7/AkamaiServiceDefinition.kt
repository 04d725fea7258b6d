/*
 * Builds the deeplink dispatcher from one resolved dependency; AppModuleDefinition registers it as
 * a singleton.
 */
package app.di7

import ixlenia.presentation.viewmodel.PendingDeeplinkDispatcher
import org.koin.core.definition.Definition

internal val AkamaiServiceDefinition: Definition<PendingDeeplinkDispatcher> = {
    PendingDeeplinkDispatcher(get())
}
