/*
 * Sets up a named Firebase app from a configuration map and later switches its messaging flags on
 * or off. The first configure call builds FirebaseOptions and stores the application id in
 * senderId. Once senderId is non-null, setup counts as done, and later calls only update auto-init
 * and notification delegation. isLocalPush compares a RemoteMessage's sender with that id, and
 * getExtraData reads the two flags back.
 */
package push.firebase.impl

import android.content.Context
import androidx.core.app.NotificationCompat
import app.push.PushEnvironment
import app.push.local.PushProvider
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.Push
import com.google.firebase.FirebaseOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging
import kotlinx.coroutines.tasks.await
import push.messaging.NoOpPushManager
import push.messaging.PushManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FirebasePushProvider : PushProvider {

    @JvmField
    var senderId: String? = null

    override val id: String
        get() = null!!

    override suspend fun isRegistrationEnabled() = false

    override suspend fun isSupported() = true

    // A push is local when its sender is part of the configured application id.
    override fun isLocalPush(push: Push): Boolean {
        // Before configure has run, no push counts as local.
        if (senderId == null) return false
        val raw = push.notification.rawMessage?.raw
        if (raw is RemoteMessage && raw.from != null) {
            // This is a substring match, so a sender of "b" matches a stored id of "abc".
            return senderId!!.contains(raw.from!!)
        }
        return false
    }

    override fun buildNotification(
        id: Int,
        context: Context,
        defaultChannel: NotificationChannel,
        push: Push
    ): NotificationCompat.Builder {
        throw NullPointerException()
    }

    override fun configure(configurationOptions: Map<String, Any>) {
        // Once the app is set up, only the messaging flags are updated.
        if (senderId != null) {
            withMessaging {
                // Both keys must be present and Boolean, because a missing key or another type
                // makes the cast throw before either flag changes.
                val autoInitEnabled = configurationOptions["autoInitEnabled"] as Boolean
                val notificationDelegationEnabled = configurationOptions["isNotificationDelegationEnabled"] as Boolean
                it.isAutoInitEnabled = autoInitEnabled
                it.setNotificationDelegationEnabled(notificationDelegationEnabled)
            }
            return
        }

        @Suppress("UNCHECKED_CAST")
        val projectOptions = configurationOptions["projectOptions"] as Map<String, String>
        // applicationId and apiKey are required, since !! throws when either is absent, while
        // projectId may be null.
        val options = FirebaseOptions.Builder()
            .setProjectId(projectOptions["projectId"])
            .setApplicationId(projectOptions["applicationId"]!!)
            .setApiKey(projectOptions["apiKey"]!!)
            .build()
        senderId = options.applicationId
        Firebase.initialize(PushEnvironment.context, options, PushEnvironment.appName)
    }

    override fun createConfig(): PushManager = NoOpPushManager()

    /**
     * The coroutine resumes inside withMessaging on the calling thread, with the same two flags
     * that configure writes.
     */
    override suspend fun getExtraData() = suspendCoroutine<Map<String, Any>> {
        withMessaging { firebaseMessaging ->
            it.resume(
                mapOf(
                    "isAutoInitEnabled" to firebaseMessaging.isAutoInitEnabled,
                    "isNotificationDelegationEnabled" to firebaseMessaging.isNotificationDelegationEnabled
                )
            )
        }
    }

    /**
     * Suspends until the token task completes, and rethrows the task's failure.
     */
    suspend fun getToken(): String = Firebase.messaging.token.await()

    override fun onTokenReceived(token: String) = Unit

    override fun getChannelInfo(): Any? = null

    /**
     * Runs block right away on the calling thread with the Firebase.messaging instance.
     */
    private fun withMessaging(block: (FirebaseMessaging) -> Unit) = block(Firebase.messaging)
}
