package app.di6

import kotlin.jvm.internal.Lambda
import user.storage.NoOpUserDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds NoOpUserDataSource over the storage router resolved in the scope.
 */
private object HistoryStoreFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        return NoOpUserDataSource(
            storage = p1.get()
        )
    }
}
