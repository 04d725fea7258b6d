package app.di6

import org.koin.dsl.module
import config.ConfigProvider

/** Koin module with the core factory and singleton definitions. */
object CoreModule {

    /**
     * Factory gives a new detail view model per request, while the two single definitions are
     * created once and shared for the container's lifetime.
     */
    val coreModule = module {

        factory(definition = DetailViewModelFactory.INSTANCE)

        single(definition = SalesforceConfigFactory.INSTANCE)

        single<ConfigProvider>(definition = defaultHolderFactory)
    }
}
