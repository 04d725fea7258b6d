package app.notification

import cookies.AnalyticsEvent
import notification.NotificationErrorCode

/**
 * Resuelve los eventos de notificación (AppBootstrap binds it, the notification's detail view
 * model looks it up): the analytics events by name.
 */
class NotificationResolver {
    /**
     * Returns null when no event matches the given name.
     */
    fun findByName(name: String): AnalyticsEvent? = AnalyticsEvent.entries.firstOrNull { it.name == name }

    /**
     * The event named as the error, carrying [content] as its "content" parameter.
     */
    fun createWithOptions(creator: NotificationErrorCode, content: String?): AnalyticsEvent =
        AnalyticsEvent.valueOf(creator.name).apply { addParameter("content", content) }
}
