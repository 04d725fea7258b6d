/*
 * Factory function returning a new NotificationDispatcher instance on each invocation.
 */
package app.di5

import app.notifications.NotificationDispatcher

object NotificationFactory : () -> NotificationDispatcher {
    override fun invoke(): NotificationDispatcher = NotificationDispatcher()
}
