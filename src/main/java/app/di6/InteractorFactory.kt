/*
 * Koin definition that builds MobileServicesStorageInitializer from a ResultListener and a
 * StorageRouter, both required. The declared result is Any?, so callers see no concrete type.
 */
package app.di6

import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import app.user.MobileServicesStorageInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InteractorFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = MobileServicesStorageInitializer(
        scope.get(qualifier = null, clazz = ResultListener::class),
        scope.get(qualifier = null, clazz = StorageRouter::class)
    )
}
