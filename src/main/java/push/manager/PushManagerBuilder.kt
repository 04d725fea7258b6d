/*
 * Collects the executor, default channel, notification id, providers and sources that PushManager
 * copies once at construction.
 */
package push.manager

import app.notification3.NotificationHandler
import app.push.PushSource
import app.push.local.PushProvider
import com.rensatec.push.model.NotificationChannel

class PushManagerBuilder(internal val pushExecutor: NotificationHandler, val defaultChannel: NotificationChannel) {
    /**
     * Passed unchanged to each provider's buildNotification.
     */
    var notificationId: Int = 0

    internal val handlers: MutableList<PushProvider> = mutableListOf()
    val sources: MutableList<PushSource> = mutableListOf()

    fun addHandler(handler: PushProvider) {
        handlers += handler
    }
}
