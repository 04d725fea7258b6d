/*
 * Creates a BlackBoxDataSource whose device info and main storage dependencies are both resolved
 * from the Koin scope by their constructor parameter types.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.storage12.BlackBoxDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SyncRepositoryFactory : Lambda<BlackBoxDataSource>(2), Function2<Scope, ParametersHolder, BlackBoxDataSource> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BlackBoxDataSource {
        return BlackBoxDataSource(
            deviceInfo = scope.get(),
            mainStorage = scope.get()
        )
    }
}
