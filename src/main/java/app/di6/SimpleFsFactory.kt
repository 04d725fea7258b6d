package app.di6

import fs.FsSimple
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless factory: FsSimple needs nothing from the scope.
 */
object SimpleFsFactory : Function2<Scope, ParametersHolder, FsSimple> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): FsSimple = FsSimple()
}
