/*
 * Koin definition that builds a CustomerService from the Android context and the SessionState held
 * in the scope.
 */
package app.di7

import customer.CustomerService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.SessionState

class CustomerServiceFactory : Function2<Scope, ParametersHolder, CustomerService> {
    /**
     * androidContext() needs Koin started with an Android context, or this call throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        CustomerService(
            context = scope.androidContext(),
            store = scope.get<SessionState>()
        )

    companion object {
        val instance: CustomerServiceFactory = CustomerServiceFactory()
    }
}
