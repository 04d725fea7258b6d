/*
 * Configures the Marketing Cloud SDK with its push module and adapts it to the app's PushProvider
 * interface. The constructor builds the SDK config from a SalesforceConfig and starts
 * configuration. On success it fetches the Firebase token, passes it to the push message manager
 * and reports the outcome through onSalesforceConfigured. The other methods reach the push module
 * through PushModuleRequester callbacks rather than holding a reference to it. configure turns a
 * loose option map into a contact key and on/off states for push and geofence messaging.
 */
package app.push.salesforce

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification2.NotificationBuilder
import app.push.local.PushProvider
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.Push
import com.rensatec.push.salesforce.model.Configuration
import com.rensatec.push.salesforce.model.SalesforceConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import push.messaging.PushManager
import sfmc.bridge.IdentityCallback
import sfmc.bridge.PushModuleRequester
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor callback receives this provider once the SDK is configured and a token has been
 * set, or null when configuration or the token fetch fails.
 */
class SalesforcePushProvider(
  context: Context,
  salesforceConfig: SalesforceConfig,
  builder: MarketingCloudConfig.Builder,
  private val onSalesforceConfigured: (SalesforcePushProvider?) -> Unit
) : PushProvider {

  private val notificationDelegate: NotificationBuilder? = null
  /**
   * The same instance is handed out by every call to createConfig.
   */
  private val inbox: PushManager = PushInbox()

  init {
    val sdkConfigBuilder = SFMCSdkModuleConfig.Builder()

    val cfg: MarketingCloudConfig = builder.apply {
      salesforceConfig.appId.let { setApplicationId(it) }
      salesforceConfig.accessToken.let { setAccessToken(it) }
      salesforceConfig.serverUrl.let { setMarketingCloudServerUrl(it) }
      salesforceConfig.mid.let { setMid(it) }
      // When the config leaves these flags null, the inbox is enabled and registration waits for a
      // contact key.
      setInboxEnabled(salesforceConfig.enableInbox ?: true)
      // Explicit customization options take precedence; otherwise options are created from iconId
      // alone.
      setNotificationCustomizationOptions(
        salesforceConfig.notificationConfig ?: NotificationCustomizationOptions.create(salesforceConfig.iconId)
      )
      setDelayRegistrationUntilContactKeyIsSet(salesforceConfig.delayRegisterUntilContact ?: true)
    }.build(context.applicationContext)

    val sdkConfig: SFMCSdkModuleConfig = sdkConfigBuilder.apply {
      setPushModuleConfig(
        cfg
      )
    }.build()

    // A status of 1 counts as success, and any other value reports null. The cast is needed
    // because configure takes an Application, not a plain Context.
    SFMCSdk.configure(context.applicationContext as Application, sdkConfig) { status ->
      when (status.status) {
        // SDK initialized successfully
        1 -> {
          PushModuleRequester.requestPushModule<Unit> { pushModule ->
            FirebaseMessaging.getInstance().token
              .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                  // Returning here means no token is set after a failed fetch.
                  onSalesforceConfigured.invoke(null)
                  return@OnCompleteListener
                }

                // Get new FCM registration token
                val newToken = task.result
                if (newToken != null) {
                  // The token is set before the callback fires, so the caller receives a provider
                  // that is already registered.
                  pushModule.pushMessageManager.setPushToken(newToken)
                  onSalesforceConfigured.invoke(this)
                }
              })
          }
        }
        else -> {
          onSalesforceConfigured(null)
        }
      }
    }
  }

  override val id: String get() = "salesforce"

  override fun getChannelInfo(): Any? = null

  override suspend fun isSupported(): Boolean {
    PushModuleRequester.requestPushModule<Unit> { pushModule ->
      pushModule.pushMessageManager.disablePush()
    }
    return true
  }

  override fun onTokenReceived(token: String) {
    PushModuleRequester.requestPushModule<Unit> { pushModule ->
      pushModule.pushMessageManager.setPushToken(token)
    }
  }

  /**
   * Push is switched on as a side effect, and the method reports true without checking the result.
   */
  override suspend fun isRegistrationEnabled(): Boolean {
    PushModuleRequester.requestPushModule<Unit> { pushModule ->
      pushModule.pushMessageManager.enablePush()
    }
    return true
  }

  /**
   * The SDK decides from the payload data alone whether the message belongs to Marketing Cloud.
   */
  override fun isLocalPush(push: Push): Boolean =
    PushMessageManager.isMarketingCloudPush(push.data)

  override fun buildNotification(
    notificationId: Int,
    context: Context,
    defaultChannel: NotificationChannel,
    push: Push,
  ): NotificationCompat.Builder? {
    // When a delegate is present, it builds the notification and the SDK never sees the message.
    notificationDelegate?.let { delegate ->
      return delegate.buildNotification(notificationId, context, defaultChannel, push)
    }

    PushModuleRequester.requestPushModule<Unit> { pushModule ->
      val rawMessage = push.notification.rawMessage
      if (rawMessage != null) {
        // The full Firebase message is preferred when one is attached; without it, only the data
        // map is passed. Any raw value that is not a RemoteMessage throws ClassCastException.
        val remoteMessage = rawMessage.raw as RemoteMessage
        pushModule.pushMessageManager.handleMessage(remoteMessage)
      } else {
        pushModule.pushMessageManager.handleMessage(push.data)
      }
    }

    // Null tells the caller that this provider builds no notification itself.
    return null
  }

  override fun createConfig(): PushManager = inbox

  override suspend fun getExtraData(): Map<String, Any> {
    // The coroutine stays suspended until the push module callback runs and resumes it with both
    // flags.
    return suspendCoroutine { continuation ->
      PushModuleRequester.requestPushModule<Unit> { pushModule: PushModuleInterface ->
        continuation.resume(
          mapOf(
            "isEnabled" to pushModule.pushMessageManager.isPushEnabled,
            "isGeolocationEnabled" to pushModule.regionMessageManager.isGeofenceMessagingEnabled
          )
        )
      }
    }
  }

  @SuppressLint("MissingPermission")
  override fun configure(configurationOptions: Map<String, Any>) {
    // Extract the Contact Key if present
    val contactKey = configurationOptions["setContactKey"] as? String
    // The safe casts mean a missing key or a value of the wrong type falls back to push on and
    // geolocation off.
    val enablePush = configurationOptions["enablePush"] as? Boolean ?: true
    val enableGeolocation = configurationOptions["enableGeolocation"] as? Boolean ?: false
    val configuration = Configuration(contactKey, enablePush, enableGeolocation)

    // capture the data into local variables
    val contactKeyToApply = configuration.contactKey

    // Once the SDK is ready, set the contact key if present
    val identityRequest = IdentityCallback {
      // Without a contact key, the identity request changes nothing.
      if (contactKeyToApply != null) {
        it.setProfileId(contactKeyToApply)
      }
    }
    SFMCSdk.requestSdk { sdk -> identityRequest.invoke(sdk) }

    // Both branches of each flag are applied, so every call sets the state outright rather than
    // only turning features on.
    PushModuleRequester.requestPushModule<Unit> { pushModule ->
      if (configuration.enablePush) {
        pushModule.pushMessageManager.enablePush()
      } else {
        pushModule.pushMessageManager.disablePush()
      }
      if (configuration.enableGeolocation) {
        pushModule.regionMessageManager.enableGeofenceMessaging()
      } else {
        pushModule.regionMessageManager.disableGeofenceMessaging()
      }
    }
  }

}
