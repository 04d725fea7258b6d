/*
 * Builds a CleanTermsFlagStore on top of the StorageRouter from the resolving scope; a new store
 * object is made on every call, while the router is whatever the scope supplies.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage2.StorageRouter
import user.storage.CleanTermsFlagStore

class ConsentStoreFactory : Lambda<CleanTermsFlagStore>(2), Function2<Scope, ParametersHolder, CleanTermsFlagStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): CleanTermsFlagStore {
        return CleanTermsFlagStore(scope.get<StorageRouter>())
    }

    companion object {
        @JvmField
        val INSTANCE: ConsentStoreFactory = ConsentStoreFactory()
    }
}
