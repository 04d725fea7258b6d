package app.di6

import app.storage2.StorageRouter
import fs.FsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Storage-backed filesystem that routes through the shared StorageRouter.
 */
object FsFactory : Function2<Scope, ParametersHolder, FsStorage> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): FsStorage =
        FsStorage(
            factory.get<StorageRouter>(),
        )
}
