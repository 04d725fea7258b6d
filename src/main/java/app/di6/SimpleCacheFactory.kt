/*
 * Koin definition that builds a WorkerFlowSource from the scope's NetworkClient and ignores
 * injection parameters.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import login.WorkerFlowSource
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class SimpleCacheFactory : Lambda<WorkerFlowSource>, Function2<Scope, ParametersHolder, WorkerFlowSource> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * Uses get, so a missing NetworkClient makes resolution fail rather than passing null.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WorkerFlowSource = WorkerFlowSource(scope.get<NetworkClient>())

    public companion object {
        @JvmField
        public val INSTANCE: SimpleCacheFactory = SimpleCacheFactory(2)
    }
}
