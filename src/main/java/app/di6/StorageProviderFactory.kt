/*
 * Koin definition that builds app.services.ServiceLocator, imported as DeviceInfoProvider, from
 * the Android context. It fails if Koin has no Android context.
 */
package app.di6

import app.services.ServiceLocator as DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageProviderFactory : Function2<Scope, ParametersHolder, DeviceInfoProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfoProvider = DeviceInfoProvider(scope.androidContext())
}
