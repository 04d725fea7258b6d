/*
 * Koin definition producing a new ReachabilityTracker per call, taking nothing from the scope or
 * the parameters.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.reachability.ReachabilityTracker

object ReachabilityTrackerFactory : (Scope, ParametersHolder) -> ReachabilityTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): ReachabilityTracker = ReachabilityTracker()
}
