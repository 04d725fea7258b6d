/*
 * Creates a StorageLoginFailureCounter backed by the scope's StorageRouter, the same router type
 * that the consent store and StorageHolder definitions in this package also take.
 */
package app.di6

import login6.StorageLoginFailureCounter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage2.StorageRouter

class ProfileStoreFactory : Lambda<StorageLoginFailureCounter>(2), Function2<Scope, ParametersHolder, StorageLoginFailureCounter> {
    override fun invoke(scope: Scope, params: ParametersHolder): StorageLoginFailureCounter {
        return StorageLoginFailureCounter(scope.get<StorageRouter>())
    }

    companion object {
        @JvmField
        val INSTANCE: ProfileStoreFactory = ProfileStoreFactory()
    }
}
