package app.di6

import app.action2.KoinServiceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.landing.sections.ConfigureWebViewProfileUseCase
import app.profile.ProfileProvider
import helpers.Utils

/**
 * Expects a KoinServiceHolder as parameter 0; the lookup fails if it is absent or of another type.
 */
internal object ItemFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {

        val koinServiceHolder = params.get<KoinServiceHolder>(0, Utils.kotlinClassFor(scope, "\$this\$factory", params,
            "<name for destructuring parameter 0>", KoinServiceHolder::class.java))
        // getOrNull makes the profile provider optional, so the use case receives null when none
        // is bound.
        val options = scope.getOrNull<ProfileProvider>(null, ProfileProvider::class, null)
        return ConfigureWebViewProfileUseCase(koinServiceHolder, options)
    }
}
