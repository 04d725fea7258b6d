/*
 * Creates a ClockProvider around a new DeletedSectionStore and returns it typed only as Any.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.landing.storage.DeletedSectionStore
import app.time.ClockProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CacheClientFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        // Only the storage router is resolved from Koin, by type; every call builds a new
        // DeletedSectionStore.
        return ClockProvider(
            deletedSectionStore = DeletedSectionStore(
                storageRouter = scope.get()
            )
        )
    }
}
