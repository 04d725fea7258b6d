/*
 * Koin definition that builds ConfigureWebViewProfileUseCase from a KoinServiceHolder passed by
 * the caller and an optional ProfileProvider taken from the scope.
 */
package app.di6

import app.action2.KoinServiceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.landing.sections.ConfigureWebViewProfileUseCase
import app.profile.ProfileProvider

internal object ItemFactory : (Scope, ParametersHolder) -> ConfigureWebViewProfileUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigureWebViewProfileUseCase {

        val koinServiceHolder = params.elementAt<KoinServiceHolder>(0, KoinServiceHolder::class)
        // When no ProfileProvider is registered, getOrNull yields null instead of failing, so the
        // use case can receive a null provider.
        val profileProvider = scope.getOrNull<ProfileProvider>(ProfileProvider::class, null, null)
        return ConfigureWebViewProfileUseCase(koinServiceHolder, profileProvider)
    }
}
