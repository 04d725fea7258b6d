/*
 * Creates a LocalFileOpenerUseCase from a URI exporter and an action launcher, both resolved from
 * the scope by type.
 */
package app.di6

import app.documents.usecase.LocalFileOpenerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryFactory : (Scope, ParametersHolder) -> LocalFileOpenerUseCase {
    override fun invoke(scope: Scope, param: ParametersHolder): LocalFileOpenerUseCase {
        return LocalFileOpenerUseCase(
            uriExporter = scope.get(),
            actionLauncher = scope.get()
        )
    }
}
