package app.di6

import kotlin.jvm.internal.Lambda
import app.storage12.BlackBoxDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds BlackBoxDataSource; both the service locator and the storage router are resolved from the
 * scope.
 */
internal object SyncRepositoryFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        return BlackBoxDataSource(
            serviceLocator = p1.get(),
            storageRouter = p1.get()
        )
    }
}
