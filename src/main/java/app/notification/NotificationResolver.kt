package app.notification

import cookies.AnalyticsEvent
import notification.NotificationErrorCode

/**
 * Interfaz para resolver los eventos de notificación
 */
interface NotificationResolver {
    /**
     * Returns null when no event matches the given name.
     */
    fun findByName(name: String): AnalyticsEvent?
    fun createWithOptions(creator: NotificationErrorCode, content: String?): AnalyticsEvent
}
