/*
 * Fetches a customer over the network and reports the outcome as events. The "config" parameter
 * registered in init fills the config map, and onConfigured then builds the use cases, each wiring
 * a fetcher, a RequestFactory and a CustomerConfig around the shared networkClient.
 * requestGlobalCustomers and requestCreditCardsCustomer each run one use case, whose success and
 * error handlers dispatch successEvent or errorEvent on this component. The requests need
 * initUseCases to have run first, or the lateinit fields throw; dispose cancels whichever use
 * cases were built.
 */
package customer

import action.ActionKey
import app.customer.CustomerFetcher
import app.customer.CustomerLoginFetcher
import app.customer2.CustomerRepositoryDependencies
import app.customer2.CustomerServiceDependencies
import app.customer3.CustomerLookupUseCase
import app.customer3.CustomerWithIndicatorsUseCase
import app.customer3.RepositoryLookupUseCase
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.customer.domain.model.Indicators
import com.rensatec.component.dm.customer.domain.model.IndicatorsLoginsEntity
import component.BaseComponent
import network2.NetworkClient
import requestbuilder.RequestFactory
import state.Status2
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import state.CustomerLogin

class CustomerComponent(
    private val networkClient: NetworkClient,
) : BaseComponent() {

    /**
     * Event keys used by both handlers: success carries the fetched Customer and error carries an
     * Exception.
     */
    companion object {
        val successEvent = ActionKey<Customer>("get-customer-success")
        val errorEvent = ActionKey<Exception>("get-customer-error")
    }

    /**
     * Filled by the setter registered in init; initUseCases reads it, so building use cases before
     * it is set throws UninitializedPropertyAccessException.
     */
    lateinit var config: Map<String, Any?>
    /**
     * Built on Status2.Idle; it backs requestCreditCardsCustomer and getCustomerUseCase, which
     * throws if read before initUseCases has run.
     */
    private lateinit var customerUseCase: UseCase<Any, Customer>
    /**
     * Pairs a customer fetcher with a login fetcher, both on Status2.Busy; it backs
     * requestGlobalCustomers.
     */
    private lateinit var indicatorsUseCase: UseCase<Any, Customer>

    override val id: String = "component-dm-customer"

    /** The customer of the customer service, as the login asks for it once the user is in. */
    val getCustomerUseCase: UseCase<Any, Customer> get() = customerUseCase

    init {
        // Binds the "config" parameter key to the config field.
        registerParameter({ value: Map<String, Any?> -> config = value }, "config")
    }

    /** Sets the customer service's settings (host, version, expand) from "config", then builds the use cases. */
    fun configure(configuration: Map<String, Any?>) = setParams(configuration)

    /**
     * The use cases are built in initUseCases, so both request methods need configuration to have
     * completed first.
     */
    override fun onConfigured() = initUseCases()

    /** Asks for a global user's customer with the indicators of its logins; the answer goes out as [successEvent] or [errorEvent]. */
    fun requestGlobalCustomers() {
        // Fresh handlers on each call, both bound to this component; the input is Unit.
        indicatorsUseCase.execute(Unit, CustomerSuccessHandler(this), CustomerErrorHandler(this))
    }

    /** Asks for the customer of a user who is not global; the answer goes out as [successEvent] or [errorEvent]. */
    fun requestCreditCardsCustomer() {
        // Same handler pattern as requestGlobalCustomers, but with an empty string as input.
        customerUseCase.execute("", CustomerSuccessHandler(this), CustomerErrorHandler(this))
    }

    override fun dispose() {
        super.dispose()
        // The isInitialized checks keep dispose from throwing when it runs before the use cases
        // were built.
        if (this::customerUseCase.isInitialized) customerUseCase.cancel()
        if (this::indicatorsUseCase.isInitialized) indicatorsUseCase.cancel()
    }

    /**
     * Each call builds new instances and overwrites both fields. Every CustomerConfig wraps the
     * same config map, and its delegated properties read the map only when accessed, so a missing
     * key surfaces when a property is read, not here.
     */
    fun initUseCases() {

        customerUseCase = app.customer3.CustomerLookupUseCase(
            customerRepository = app.customer.CustomerFetcher(
                networkDataSource = app.customer2.CustomerRepositoryDependencies(
                    networkWorker = networkClient,
                    requestBuilder = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                customerServiceType = Status2.Idle
            )
        )

        val customerUseCase: UseCase<Any, Customer> = app.customer3.CustomerLookupUseCase(
            customerRepository = app.customer.CustomerFetcher(
                networkDataSource = app.customer2.CustomerRepositoryDependencies(
                    networkWorker = networkClient,
                    requestBuilder = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                customerServiceType = Status2.Busy
            )
        )

        val loginUseCase = app.customer3.RepositoryLookupUseCase(
            repository = app.customer.CustomerLoginFetcher(
                dataSource = app.customer2.CustomerServiceDependencies(
                    networkWorker = networkClient,
                    requestBuilder = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                customerServiceType = Status2.Idle
            )
        ) as UseCase<Any, CustomerLogin>

        // Both fetchers share one config instance
        val indicatorsConfig = CustomerConfig(config)
        indicatorsUseCase = app.customer3.CustomerWithIndicatorsUseCase(
            customerRepository = app.customer.CustomerFetcher(
                networkDataSource = app.customer2.CustomerRepositoryDependencies(
                    networkWorker = networkClient,
                    requestBuilder = RequestFactory(),
                    config = indicatorsConfig
                ),
                customerServiceType = Status2.Busy
            ),
            repository = app.customer.CustomerLoginFetcher(
                dataSource = app.customer2.CustomerServiceDependencies(
                    networkWorker = networkClient,
                    requestBuilder = RequestFactory(),
                    config = indicatorsConfig
                ),
                customerServiceType = Status2.Busy
            )
        )

        val loginUseCase2 = app.customer3.RepositoryLookupUseCase(
            repository = app.customer.CustomerLoginFetcher(
                dataSource = app.customer2.CustomerServiceDependencies(
                    networkWorker = networkClient,
                    requestBuilder = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                customerServiceType = Status2.Busy
            )
        ) as UseCase<Any, CustomerLogin>
    }

}
