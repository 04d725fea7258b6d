/*
 * Connects the notification framework to Android and Firebase. Built notifications are posted
 * straight to the system, incoming pushes are handed to observers through the main looper, and
 * token requests finish asynchronously through the Firebase messaging token task.
 */
package push.firebase.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification3.NotificationHandler
import app.push.CrashReporter.TokenCallback
import com.rensatec.push.model.Push
import com.google.firebase.messaging.FirebaseMessaging
import java.util.ArrayList
import java.util.Random

class FirebasePushHandler : NotificationHandler {

    override fun customizeNotification(context: Context, builder: NotificationCompat.Builder, push: Push) {
        // Each notification gets a fresh random id, so it does not replace an earlier one unless
        // the ids happen to collide.
        NotificationManagerCompat.from(context).notify(Random().nextInt(), builder.build())
    }

    // Observers are notified on the main thread.
    override fun storePush(pushObservers: ArrayList<(Push) -> Unit>, push: Push) {
        Handler(Looper.getMainLooper()).post { pushObservers.forEach { it(push) } }
    }

    override fun handleAction(callback: TokenCallback) {
        // The callback gets the completed Task whether it succeeded or failed, so the callback has
        // to check the result.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { callback.onComplete(it) }
    }
}
