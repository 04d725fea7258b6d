package customer

import action.ActionKey
import app.customer.CustomerFetcher
import app.customer.CustomerLoginFetcher
import app.customer2.CustomerRepositoryDependencies
import app.customer2.CustomerServiceDependencies
import app.customer3.CustomerLookupUseCase
import app.customer3.CustomerWithIndicatorsUseCase
import app.customer3.RepositoryLookupUseCase
import app.detection2.DetectionProcessor
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.customer.domain.model.Indicators
import com.rensatec.component.dm.customer.domain.model.IndicatorsLoginsEntity
import component.BaseComponent
import network2.NetworkClient
import requestbuilder.RequestFactory
import state.Status2
import usecase.BaseAction

class CustomerComponent(
    private val networkWorker: NetworkClient,
) : BaseComponent() {

    companion object {
        val successEvent = ActionKey<Customer>("get-customer-success")
        val errorEvent = ActionKey<Exception>("get-customer-error")
    }

    lateinit var config: Map<String, Any?>
    private val bus = DetectionProcessor()
    private lateinit var customerUseCase: BaseAction<Customer, String>
    private lateinit var indicatorsUseCase: app.customer3.CustomerWithIndicatorsUseCase

    override fun getId() = "component-dm-customer"

    init {
        // config is only set through the "config" property, so initUseCases throws
        // UninitializedPropertyAccessException if it runs before that property arrives.
        onProperty({ config = it as Map<String, Any?> }, "config")
    }

    override fun initUseCases() {

        customerUseCase = app.customer3.CustomerLookupUseCase(
            fetcher = app.customer.CustomerFetcher(
                components = app.customer2.CustomerRepositoryDependencies(
                    networkWorker = networkWorker,
                    factory = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                status = Status2.Idle
            )
        )

        // This local shadows the customerUseCase field; it is built with Busy status and is not
        // stored.
        val customerUseCase: BaseAction<Customer, String> = app.customer3.CustomerLookupUseCase(
            fetcher = app.customer.CustomerFetcher(
                components = app.customer2.CustomerRepositoryDependencies(
                    networkWorker = networkWorker,
                    factory = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                status = Status2.Busy
            )
        )

        // An unchecked cast; a wrong type argument only fails later where a result is used.
        val loginUseCase = app.customer3.RepositoryLookupUseCase(
            fetcher = app.customer.CustomerLoginFetcher(
                components = app.customer2.CustomerServiceDependencies(
                    networkWorker = networkWorker,
                    factory = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                status = Status2.Idle
            )
        ) as BaseAction<Indicators, String>

        // Both fetchers share one config instance
        val indicatorsConfig = CustomerConfig(config)
        // Only this use case and customerUseCase are kept in fields; the other use cases built
        // here are local and dropped when the method returns.
        indicatorsUseCase = app.customer3.CustomerWithIndicatorsUseCase(
            customerUseCase = app.customer.CustomerFetcher(
                components = app.customer2.CustomerRepositoryDependencies(
                    networkWorker = networkWorker,
                    factory = RequestFactory(),
                    config = indicatorsConfig
                ),
                status = Status2.Busy
            ),
            repositoryUseCase = app.customer.CustomerLoginFetcher(
                components = app.customer2.CustomerServiceDependencies(
                    networkWorker = networkWorker,
                    factory = RequestFactory(),
                    config = indicatorsConfig
                ),
                status = Status2.Busy
            )
        )

        // Like loginUseCase but Busy and cast to an IndicatorsLoginsEntity result type; it is also
        // left unused after this method.
        val loginUseCase2 = app.customer3.RepositoryLookupUseCase(
            fetcher = app.customer.CustomerLoginFetcher(
                components = app.customer2.CustomerServiceDependencies(
                    networkWorker = networkWorker,
                    factory = RequestFactory(),
                    config = CustomerConfig(config)
                ),
                status = Status2.Busy
            )
        ) as BaseAction<IndicatorsLoginsEntity, String>
    }

}
