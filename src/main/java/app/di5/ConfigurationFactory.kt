/*
 * Koin definition that builds a ServiceLocator from the Android context registered with Koin.
 */
package app.di5

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.services.ServiceLocator

class ConfigurationFactory private constructor() : Function2<Scope, ParametersHolder, ServiceLocator> {

    companion object {
        val INSTANCE = ConfigurationFactory()
    }

    /**
     * androidContext() throws when Koin was started without an Android context, so that setup must
     * come first.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ServiceLocator =
        ServiceLocator(scope.androidContext())
}
