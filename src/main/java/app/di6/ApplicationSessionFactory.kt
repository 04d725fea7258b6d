/*
 * Builds an AkamaiInterceptor from a network worker resolved from the Koin scope and from the
 * Android context, which it casts to Application.
 */
package app.di6

import android.app.Application
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import akamai.AkamaiInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ApplicationSessionFactory : Lambda<AkamaiInterceptor>(2), Function2<Scope, ParametersHolder, AkamaiInterceptor> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AkamaiInterceptor {
        // The cast throws ClassCastException unless the context given to Koin is the Application
        // itself.
        return AkamaiInterceptor(
            networkWorker = scope.get(),
            application = scope.androidContext() as Application
        )
    }
}
