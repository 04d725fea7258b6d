/*
 * A Feature that matches when notifications are enabled for the app, whatever the profile; its
 * label is resolved from resources on every access.
 */
package changeuser

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import app.filter.Feature

import co.com.bbva.mb.R

import user.UserProfileConfiguration

class PushNotificationSetting(private val context: Context) : Feature {
    override fun matches(profile: UserProfileConfiguration): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override val label: String get() =
        context.resources.getString(R.string.modal_full_changeuser_push_notifications)
}
