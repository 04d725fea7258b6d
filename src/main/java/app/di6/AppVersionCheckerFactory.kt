/*
 * Returns a new DetectionProcessor with no dependencies; because AppVersionStorage is resolved
 * first, the call throws if the scope cannot provide it.
 */
package app.di6

import app.detection2.DetectionProcessor
import app.storage5.AppVersionStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppVersionCheckerFactory : (Scope, ParametersHolder) -> DetectionProcessor {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): DetectionProcessor {
        // The storage is resolved but not passed on.
        scope.get<AppVersionStorage>()
        return DetectionProcessor()
    }
}
