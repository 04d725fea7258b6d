/*
 * Builds a DeviceInfoRepository over a ServiceLocator, which is imported here under the alias
 * DeviceInfoProvider and created from the Koin scope's Android context.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.services.ServiceLocator as DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import device.DeviceInfoRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

private object ImageLoaderFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        // Every repository built here gets its own new ServiceLocator.
        return DeviceInfoRepository(
            deviceInfoProvider = DeviceInfoProvider(
                context = scope.androidContext()
            )
        )
    }
}
