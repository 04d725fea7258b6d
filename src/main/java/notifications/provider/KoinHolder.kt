package notifications.provider

import org.koin.core.component.KoinComponent
import push.manager.PushManager

/**
 * Holds the app's PushManager: the app's start (AppBootstrap) assigns it, the push plugin's
 * definition reads it.
 */
class KoinHolder : KoinComponent {
    lateinit var pushManager: PushManager
}
