package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

/**
 * Stand-in for the Salesforce Marketing Cloud SDK, which the registry does not serve. It keeps the
 * push module on this device: the push token, the push and geofence switches, the notifications
 * of the pushes that it is handed, and the inbox of those messages. There is no Marketing Cloud
 * server, so nothing is registered or fetched remotely.
 */
class SFMCSdk private constructor(val config: SFMCSdkModuleConfig, application: Application) {
    val identity = Identity()
    private val pushModule = PushModuleInterface(application, config.pushModuleConfig)

    /** Hands the push module to [listener]. */
    fun mp(listener: PushModuleReadyListener) = listener.ready(pushModule)

    /** Status of a configure call: [status] 1 is a ready SDK. */
    class InitializationStatus(val status: Int)

    companion object {
        private var sdk: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        /** Sets the SDK up with [config] and answers [listener] with status 1. */
        @JvmStatic
        fun configure(application: Application, config: SFMCSdkModuleConfig, listener: (InitializationStatus) -> Unit) {
            val ready = SFMCSdk(config, application)
            sdk = ready
            listener(InitializationStatus(1))
            val pending = waiting.toList()
            waiting.clear()
            pending.forEach { it(ready) }
        }

        /** Runs [block] with the SDK now, or once [configure] has set it up. */
        @JvmStatic
        fun requestSdk(block: (SFMCSdk) -> Unit) {
            sdk?.let(block) ?: waiting.add(block)
        }
    }
}

/** The modules that the SDK is configured with; only the push module is used here. */
class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        private var pushModuleConfig: MarketingCloudConfig? = null

        fun setPushModuleConfig(config: MarketingCloudConfig) = apply { pushModuleConfig = config }

        fun build() = SFMCSdkModuleConfig(pushModuleConfig)
    }
}
