/*
 * Builds a ConditionalWelcomeViewModel whose provider is resolved from the scope with parameters
 * derived from the map given as the first injection parameter.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rx.ConditionalWelcomeViewModel

internal object ViewModelFactory3 : (Scope, ParametersHolder) -> ConditionalWelcomeViewModel {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ConditionalWelcomeViewModel {
        // The first parameter must be a Map<String, Any>; ParametersSupplier3 passes on only its
        // context hash.
        val parameters = param.component1<Map<String, Any>>()
        return ConditionalWelcomeViewModel(
            provider = scope.get(
                parameters = ParametersSupplier3(
                    parameters = parameters
                )
            )
        )
    }
}
