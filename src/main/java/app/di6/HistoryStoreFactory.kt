/*
 * Creates a NoOpUserDataSource and hands it a storage dependency that Koin resolves by the
 * constructor's parameter type.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import user.storage.NoOpUserDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object HistoryStoreFactory : Lambda<NoOpUserDataSource>(2), Function2<Scope, ParametersHolder, NoOpUserDataSource> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): NoOpUserDataSource {
        return NoOpUserDataSource(
            storage = scope.get()
        )
    }
}
