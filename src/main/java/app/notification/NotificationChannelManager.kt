/*
 * Registers Android notification channels described by a list of channel properties. The
 * constructor stores the list and fetches the NotificationManager. createChannels then builds one
 * channel per entry with its description, badge flag and optional sound, and registers each one.
 */
package app.notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import app.notifications.channels.NotificationChannelCreator
import app.notifications.data.NotificationChannelProperties

/**
 * Administrador de canales de notificaciones.
 */
class NotificationChannelManager(context: Application, channelPropertiesList: List<NotificationChannelProperties>) : NotificationChannelCreator {
    private val channelProperties: List<NotificationChannelProperties>
    private val notificationManager: NotificationManager
    override fun createChannels() {
        // Notification channels exist only from API 26. On older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (config in channelProperties) {
                val channel: NotificationChannel = NotificationChannel(config.id, config.name, config.importance)
                channel.description = config.description
                channel.setShowBadge(config.showBadge)
                // The sound is tagged as a notification sonification. Without a sound in the
                // properties, the channel keeps the system default.
                config.sound?.let { channel.setSound(it, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()) }
                // Registering an id that already exists updates that channel's name and
                // description instead of failing.
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    init {
        this.channelProperties = channelPropertiesList
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
