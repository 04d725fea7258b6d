/*
 * Builds a BiometricSyncCheck whose provider is the first injection parameter; nothing is resolved
 * from the scope.
 */
package app.di6

import app.landing.sections.BiometricSyncCheck
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PermissionsManagerFactory : (Scope, ParametersHolder) -> BiometricSyncCheck {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): BiometricSyncCheck {
        return BiometricSyncCheck(
            provider = param.component1()
        )
    }
}
