/*
 * Builds a CameraSession from the Koin Android context and the scope's NetworkClient; injection
 * parameters are not used.
 */
package app.di6

import app.camera.core.CameraSession
import kotlin.jvm.internal.Lambda
import network2.NetworkClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class SessionProviderFactory : Lambda<CameraSession>, Function2<Scope, ParametersHolder, CameraSession> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * Fails if Koin has no Android context or no NetworkClient is registered.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CameraSession = CameraSession(scope.androidContext(), scope.get<NetworkClient>())

    public companion object {
        @JvmField
        public val INSTANCE: SessionProviderFactory = SessionProviderFactory(2)
    }
}
