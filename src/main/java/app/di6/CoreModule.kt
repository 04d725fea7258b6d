package app.di6

import actions.ActionQueue
import app.notification.detail.DetailUseCase
import app.notifications.data.NotificationsProviderConfig
import org.koin.dsl.module
import config.ConfigProvider

/** Koin module with the core factory and singleton definitions. */
object CoreModule {

    /**
     * Factory gives a new detail view model per request, while the two single definitions are
     * created once and shared for the container's lifetime.
     */
    val coreModule = module {

        factory<DetailUseCase>(definition = DetailViewModelFactory.INSTANCE)

        single<NotificationsProviderConfig>(definition = SalesforceConfigFactory.INSTANCE)

        single<ConfigProvider>(definition = defaultHolderFactory)

        // The notification screens' action queue (NotificationActivity, NotificationNoCommercialActivity): bound nowhere else.
        factory { ActionQueue() }
    }
}
