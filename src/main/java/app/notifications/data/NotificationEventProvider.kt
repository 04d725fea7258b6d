package app.notifications.data

/**
 * The notification screen's event source, which app.notification.detail.QualifiedEventProvider
 * resolves from Koin with its parameters; no module binds one and no caller reads a member of it.
 */
interface NotificationEventProvider
