/*
 * Produces a DefaultLoginFormConfig from the Android context registered with Koin and the
 * FeatureFlagsUseCase in the scope, so the container must have been started with an Android
 * context for this to resolve.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import login.FeatureFlagsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.login3.DefaultLoginFormConfig

class ResultProviderFactory : Lambda<DefaultLoginFormConfig>(2), Function2<Scope, ParametersHolder, DefaultLoginFormConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultLoginFormConfig {
        return DefaultLoginFormConfig(scope.androidContext(), scope.get<FeatureFlagsUseCase>())
    }

    companion object {
        @JvmField
        val INSTANCE: ResultProviderFactory = ResultProviderFactory()
    }
}
