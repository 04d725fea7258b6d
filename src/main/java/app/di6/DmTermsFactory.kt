package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.TermsObserver
import terms.CustomerAddressComponent

/**
 * Builds a new TermsObserver each time, saving into the container's terms data manager.
 */
object DmTermsFactory : Lambda<TermsObserver>(2), Function2<Scope, ParametersHolder, TermsObserver> {
	override fun invoke(scope: Scope, params: ParametersHolder): TermsObserver {
		return TermsObserver(scope.get<CustomerAddressComponent>())
	}
}
