/*
 * Builds the settings repository from the service locator and the app settings repository, which
 * are both resolved from the container. It adds no logic of its own.
 */
package app.di6

import appsettings.AppSettingsRepository
import app.detection2.SettingsRepositoryImpl
import app.services.ServiceLocator
import org.koin.core.definition.Definition

val settingsRepositoryFactory2: Definition<SettingsRepositoryImpl> = {
    var serviceLocator: ServiceLocator = get()
    var appSettingsRepository: AppSettingsRepository = get()
    
    SettingsRepositoryImpl(
        serviceLocator = serviceLocator,
        appSettingsRepository = appSettingsRepository
    )
}
