package notifications.provider

import org.koin.core.component.KoinComponent
import push.manager.PushManager

/**
 * Holds an optional PushManager that stays null until a caller assigns it.
 */
class KoinHolder : KoinComponent {
    var scope : PushManager? = null
}
