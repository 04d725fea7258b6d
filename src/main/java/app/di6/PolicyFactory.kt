/*
 * Builds a new SaveLoginDataUseCase backed by the NoOpUserDataSource resolved from the scope; no
 * parameters are read, so every call wires the same kind of source.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.user.SaveLoginDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.storage.NoOpUserDataSource

class PolicyFactory : Lambda<SaveLoginDataUseCase>(2), Function2<Scope, ParametersHolder, SaveLoginDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveLoginDataUseCase {
        return SaveLoginDataUseCase(scope.get<NoOpUserDataSource>())
    }

    companion object {
        @JvmField
        val INSTANCE: PolicyFactory = PolicyFactory()
    }
}
