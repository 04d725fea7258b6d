/*
 * A use case that fetches a CustomerLogin through a CustomerLoginFetcher, using its input as the
 * lookup string.
 */
package app.customer3

import app.customer.CustomerLoginFetcher
import state.CustomerLogin
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

internal class RepositoryLookupUseCase(private val repository: CustomerLoginFetcher) : UseCase<Any, CustomerLogin>() {
    /**
     * Casting with as String throws ClassCastException for any input that is not a String.
     */
    override fun execute(data: Any) = repository.fetchCustomerLogin(data as String)
}
