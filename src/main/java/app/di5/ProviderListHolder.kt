/*
 * Holds a fixed list with one default NotificationChannelProperties, built once when the holder is
 * constructed.
 */
package app.di5

import android.app.Application
import app.notifications.data.NotificationChannelProperties

class ProviderListHolder(context: Application) {
    val providers: List<NotificationChannelProperties> = listOf(NotificationChannelProperties())
}
