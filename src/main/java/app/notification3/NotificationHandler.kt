/*
 * Declares push notification hooks: storing a push with a list of push callbacks, adjusting a
 * notification builder, and handling actions.
 */
package app.notification3

import android.content.Context
import androidx.core.app.NotificationCompat
import com.rensatec.push.model.Push
import app.push.CrashReporter
import java.util.ArrayList

interface NotificationHandler {

    fun storePush(pushes: ArrayList<(Push) -> Unit>, push: Push)
    fun customizeNotification(context: Context, builder: NotificationCompat.Builder, push: Push)
    fun handleAction(callback: CrashReporter.TokenCallback)
}
