package adobe.mobile

import adobe.mobile.config.SdkConfig
import android.app.Application
import android.content.Context
import app.analytics.DefaultParamFilter
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import command.Action2
import extension.ExtensionActionCommand
import extension.ExtensionCommand
import extension.ExtensionMappedCommand
import plugin.Plugin
import kotlin.coroutines.suspendCoroutine

/**
 * The Adobe SDK client, which is also the plugin that AppBootstrap's `modules` hand the web host (the
 * import there named it network.Network2): the page reads the visitor's Experience Cloud id and reads
 * and sets the privacy status. Its commands are those of app.bridge.ServiceRegistry(2), built as the
 * command factories build them.
 */
class AdobeSdkClient constructor(
    context: Context,
    val config: SdkConfig
) : Plugin(), PrivacyStore {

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

    override fun getName() = "Adobe"

    override fun createCommands() = Action2().apply {
        register("getmarketingcloudid") { ExtensionCommand() }
        register("getprivacystatus") { ExtensionActionCommand() }
        register("setprivacystatus") { ExtensionMappedCommand(DefaultParamFilter()) }
    }
}
