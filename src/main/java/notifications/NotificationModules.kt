package notifications

import notifications.provider.KoinHolder
import org.koin.dsl.module

/**
 * The notification module that the App's module lists and AppBootstrap load: the holder of the
 * push manager, which AppBootstrap fills after loading the modules and the push plugin reads.
 */
object NotificationModules {
    val module = module {
        single { KoinHolder() }
    }
}
