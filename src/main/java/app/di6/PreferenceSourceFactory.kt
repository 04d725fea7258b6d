/*
 * Provides a ResetTermsUseCase and gives it a reset terms data source, which Koin resolves from
 * the scope by the constructor's parameter type.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.user.ResetTermsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferenceSourceFactory : Lambda<ResetTermsUseCase>(2), Function2<Scope, ParametersHolder, ResetTermsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ResetTermsUseCase {
        return ResetTermsUseCase(
            resetTermsDataSource = scope.get()
        )
    }
}
