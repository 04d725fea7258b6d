/*
 * Holds every setting for one notification as nullable properties, most of them mutable, so a
 * caller can fill only the fields it needs and leave the rest null. Title, message, ticker and
 * large icon are held as Origin values and the small icon as Res, rather than as platform types.
 * As a data class it gets copy and component functions, but toString is overridden so the
 * vibration array prints its contents rather than its identity.
 */
package app.message.info

import android.app.PendingIntent
import android.net.Uri
import androidx.core.app.NotificationCompat
import java.util.Arrays
import v2.BigPictureContent

/**
 * Only id has a non-null default, 0; every other property starts as null.
 */
data class NotificationBuilder(
    var id: Int? = 0,
    var channelID: String? = null,
    var channelName: String? = null,
    var channelDesc: String? = null,
    var importance: Int? = null,
    var title: Origin? = null,
    var message: Origin? = null,
    var smallIcon: Res? = null,
    var tag: String? = null,
    var color: Int? = null,
    var ticker: Origin? = null,
    var whenever: Long? = null,
    var bigTextStyle: NotificationCompat.BigTextStyle? = null,
    var bigPictureStyle: BigPictureContent? = null,
    val inboxStyle: NotificationCompat.InboxStyle? = null,
    var autoCancel: Boolean? = null,
    var ongoing: Boolean? = null,
    var largeIcon: Origin? = null,
    var groupKey: String? = null,
    var groupSummary: Boolean? = null,
    var number: Int? = null,
    var vibration: LongArray? = null,
    var lights: Lights? = null,
    val sound: Uri? = null,
    var onlyAlertOnce: Boolean? = null,
    var addPerson: String? = null,
    val actions: ArrayList<NotificationCompat.Action>? = null,
    val notificationTap: PendingIntent? = null,
    var flags: Int? = null,
    val dismiss: PendingIntent? = null
) : InfoMessage() {

    /**
     * Arrays.toString renders the vibration pattern element by element, for example [0, 250, 100],
     * and prints null when no pattern is set.
     */
    override fun toString(): String =
        "InfoNotification(id=$id, channelID=$channelID, channelName=$channelName, channelDesc=$channelDesc" +
            ", importance=$importance, title=$title, message=$message, smallIcon=$smallIcon, tag=$tag" +
            ", color=$color, ticker=$ticker, whenever=$whenever, bigTextStyle=$bigTextStyle" +
            ", bigPictureStyle=$bigPictureStyle, inboxStyle=$inboxStyle, autoCancel=$autoCancel" +
            ", ongoing=$ongoing, largeIcon=$largeIcon, groupKey=$groupKey, groupSummary=$groupSummary" +
            ", number=$number, vibration=${Arrays.toString(vibration)}, lights=$lights, sound=$sound" +
            ", onlyAlertOnce=$onlyAlertOnce, addPerson=$addPerson, actions=$actions" +
            ", notificationTap=$notificationTap, flags=$flags, dismiss=$dismiss)"
}
