/*
 * Koin definition that returns a new StorageAdapter typed as Any, after resolving a StorageRouter
 * first, so it fails when no StorageRouter is registered.
 */
package app.di6

import app.di2.androidContext2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage.StorageAdapter
import app.storage2.StorageRouter

internal object StorageFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val context = scope.androidContext2()
        val storageRouter = scope.get(null, StorageRouter::class, null)
        return StorageAdapter()
    }
}
