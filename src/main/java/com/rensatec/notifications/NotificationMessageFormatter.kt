/*
 * Builds localized notification text: it reads the click action from an options map, picks a
 * string template for it and fills that template with the body arguments.
 */
package com.rensatec.notifications

import android.content.Context
import app.notifications.data.fromMap
import java.text.MessageFormat

class NotificationMessageFormatter(val context: Context) {

  fun formatMessage(options: Map<String, String>): String? {
    val data = options.fromMap()
    val value = data.clickAction
    if(value.isNotBlank()){
      // Only click action "00050" maps to a template, so any other value gives null.
      val message = when(value){
        // Click action of refused notifications
        "00050" -> R.string.notification_refused_template
        else -> null
      }
      message?.let {
        // MessageFormat fills placeholders {0}, {1} and so on with the body arguments in order.
        return MessageFormat.format(context.getString(it), *data.bodyLocArgs.toTypedArray())
      }
    }
    return null
  }

}
