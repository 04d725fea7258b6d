/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to FirebasePushSource. Each
 * incoming message becomes a Push made of its data map plus NotificationOptions, and each new
 * registration token is passed on unchanged. When the message has a notification payload, its
 * title, body, localization keys and arguments, icon, channel, click action, color, link, sound
 * and tag are copied into the builder. Otherwise the options carry only the raw message. In both
 * cases the original RemoteMessage is wrapped in a RawMessage tagged FIREBASE.
 */
package com.rensatec.push.firebase

import com.rensatec.push.model.NotificationOptions
import com.rensatec.push.model.Push
import com.rensatec.push.model.RawMessage
import com.rensatec.push.model.ServiceResource
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.firebase.impl.FirebasePushSource

class FirebasePushService : FirebaseMessagingService() {

  override fun onMessageReceived(message: RemoteMessage) {
    val service = FirebasePushSource

    val notification: NotificationOptions = message.notification?.let { notification ->
      NotificationOptions.Builder().apply {
        title = notification.title
        titleLocKey = notification.titleLocalizationKey
        // Localization arguments arrive as arrays and become lists, and a null array stays null.
        titleLocArgs = notification.titleLocalizationArgs?.asList()
        content = notification.body
        bodyLocKey = notification.bodyLocalizationKey
        bodyLocArgs = notification.bodyLocalizationArgs?.asList()
        icon = notification.icon
        channelId = notification.channelId
        clickAction = notification.clickAction
        color = notification.color
        link = notification.link
        sound = notification.sound
        tag = notification.tag
        rawMessage = RawMessage(ServiceResource.FIREBASE, message)
      }.build()
    } ?: NotificationOptions.Builder().apply {
      rawMessage = RawMessage(ServiceResource.FIREBASE, message)
    }.build()


    val push = Push(
          data = message.data,
          notification = notification
        )

    service.pushes(push)
  }

  override fun onNewToken(token: String) {
    val service = FirebasePushSource
    service.tokens(token)
  }
}
