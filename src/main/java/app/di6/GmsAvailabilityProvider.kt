/*
 * Always resolves PlatformType.GMS and ignores both the scope and the injection parameters.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import platform.PlatformType

internal object GmsAvailabilityProvider : (Scope, ParametersHolder) -> PlatformType {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): PlatformType {
        return PlatformType.GMS
    }
}
