package adobe.mobile

import adobe.mobile.config.SdkConfig
import android.app.Application
import android.content.Context
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import kotlin.coroutines.suspendCoroutine

class AdobeSdkClient constructor(
    context: Context,
    val config: SdkConfig
) : PrivacyStore {

    init {
        // Throws ClassCastException unless the given context is the Application itself.
        MobileCore.setApplication(context as Application)
        // Any failure is swallowed; a throw skips the remaining registrations and start.
        runCatching {
            Identity.registerExtension()
            Analytics.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            // Start comes after every extension is registered, and its callback applies the app
            // id.
            MobileCore.start(StartCallback(this))
        }
    }

    /**
     * Resuming twice throws IllegalStateException, so the SDK must answer once.
     */
    override suspend fun getPrivacyStatus(): MobilePrivacyStatus? = suspendCoroutine { cont ->
        MobileCore.getPrivacyStatus(AdobeCallbackAdapter(cont))
    }

    override fun setPrivacyStatus(status: MobilePrivacyStatus) {
        MobileCore.setPrivacyStatus(status)
    }

    override suspend fun getExperienceCloudId(): String? = suspendCoroutine {
        Identity.getExperienceCloudId(AdobeCallbackAdapter(it))
    }
}
