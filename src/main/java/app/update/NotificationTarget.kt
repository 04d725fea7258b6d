package app.update

/** The app that a notification's deeplink is meant for. */
enum class NotificationTarget {
    GLOMO,
    GEMA
}
