/*
 * Supplies an SrService that reads through the storage router.
 */
package app.di6

import app.storage2.StorageRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.SrService

/**
 * Parameters are ignored; StorageRouter must resolve from the scope.
 */
internal val SrServiceFactory: Function2<Scope, ParametersHolder, SrService> = { scope, _ ->
    SrService(
        srProvider = scope.get<StorageRouter>(),
    )
}
