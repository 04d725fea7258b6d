/*
 * Builds a new StorageHolder around the scope's StorageRouter; CoreModules binds it as the
 * StorageHolder factory.
 */
package app.di6

import app.storage5.StorageHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage2.StorageRouter

internal class AnalyticsFactory : Lambda<StorageHolder>(2), Function2<Scope, ParametersHolder, StorageHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): StorageHolder {
        return StorageHolder(scope.get<StorageRouter>())
    }

    /**
     * Holds no state, so one shared instance serves every resolution.
     */
    companion object {
        @JvmField
        val INSTANCE: AnalyticsFactory = AnalyticsFactory()
    }
}
