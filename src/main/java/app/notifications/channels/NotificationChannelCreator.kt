package app.notifications.channels

/** Creates the app's notification channels. */
interface NotificationChannelCreator {
    fun createChannels()
}
