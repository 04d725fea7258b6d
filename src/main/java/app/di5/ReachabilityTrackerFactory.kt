package app.di5

import app.koin.params.ParametersHolder
import app.koin.scope.Scope
import app.reachability.ReachabilityTracker

object ReachabilityTrackerFactory : (Scope, ParametersHolder) -> ReachabilityTracker {
    /**
     * Ignores scope and parameters; each resolution builds a new tracker.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReachabilityTracker = ReachabilityTracker()
}
