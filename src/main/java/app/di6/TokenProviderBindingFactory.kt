/*
 * Koin definition, internal to this module, for TokenProviderBinding. Like ParamsFactory, it takes
 * the KoinServiceHolder from the caller's definition parameters.
 */
package app.di6

import app.action2.KoinServiceHolder
import app.landing.sections.TokenProviderBinding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenProviderBindingFactory : Function2<Scope, ParametersHolder, TokenProviderBinding> {
    /**
     * Resolving this without parametersOf(holder) leaves index 0 empty and fails.
     */
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): TokenProviderBinding =
        TokenProviderBinding(definitionParameters.elementAt<KoinServiceHolder>(0, KoinServiceHolder::class))
}
