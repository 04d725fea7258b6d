package app.di6

import kotlin.jvm.internal.Lambda
import login.FeatureFlagsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import results.ResultProvider

class ResultProviderFactory : Lambda<ResultProvider>(2), Function2<Scope, ParametersHolder, ResultProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResultProvider {
        // Needs both an Android context in Koin and a registered FeatureFlagsUseCase; either
        // missing makes resolution throw.
        return ResultProvider(scope.androidContext(), scope.get<FeatureFlagsUseCase>())
    }

    companion object {
        @JvmField
        val INSTANCE: ResultProviderFactory = ResultProviderFactory()
    }
}
