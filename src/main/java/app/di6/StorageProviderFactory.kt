package app.di6

import deviceinfo.DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs an Android context registered with Koin, otherwise androidContext() throws when resolved.
 */
object StorageProviderFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = DeviceInfoProvider(scope.androidContext())
}
