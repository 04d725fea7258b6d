package app.notifications.data

/**
 * The notification screen's state source, which app.notification.detail.QualifiedStateProvider
 * resolves from Koin with its parameters; no module binds one and no caller reads a member of it.
 */
interface NotificationStateProvider
