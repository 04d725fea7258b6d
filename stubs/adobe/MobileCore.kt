package com.adobe.marketing.mobile

import android.app.Application
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's core (com.adobe.marketing.mobile, not
 * served by the registry): an analytics service, not rebuilt. It keeps on the device what the app
 * hands it (the application, log level, registered extensions, app id, privacy status and whether
 * the app's lifecycle session runs); nothing is sent.
 */
object MobileCore {
    @Volatile var application: Application? = null
        private set
    @Volatile var logLevel: LoggingMode = LoggingMode.ERROR
        private set
    @Volatile var appId: String? = null
        private set
    @Volatile var started = false
        private set
    /** Whether a lifecycle session runs (between [lifecycleStart] and [lifecyclePause]). */
    @Volatile var lifecycleRunning = false
        private set
    @Volatile private var privacyStatus = MobilePrivacyStatus.UNKNOWN

    internal val extensions: MutableSet<String> = CopyOnWriteArraySet()

    @JvmStatic fun setApplication(app: Application) { application = app }

    @JvmStatic fun setLogLevel(mode: LoggingMode) { logLevel = mode }

    /** Starts the registered extensions; [callback] hears once they run. */
    @JvmStatic fun start(callback: AdobeCallback<*>?) {
        checkNotNull(application) { "MobileCore.setApplication must come before start" }
        started = true
        @Suppress("UNCHECKED_CAST")
        (callback as AdobeCallback<Any?>?)?.call(null)
    }

    @JvmStatic fun configureWithAppID(id: String) { appId = id }

    @JvmStatic fun lifecycleStart(additionalContextData: Map<String, String>?) {
        if (Lifecycle.NAME in extensions) lifecycleRunning = true
    }

    @JvmStatic fun lifecyclePause() { lifecycleRunning = false }

    @JvmStatic fun setPrivacyStatus(status: MobilePrivacyStatus) { privacyStatus = status }

    @JvmStatic fun getPrivacyStatus(callback: AdobeCallback<MobilePrivacyStatus>) {
        callback.call(privacyStatus)
    }

    internal fun register(name: String) {
        extensions += name
    }

    /** Answers [callback] with [value] when the extension [name] runs, else fails it. */
    internal fun <T> answer(name: String, callback: AdobeCallback<T>, value: () -> T?) {
        if (started && name in extensions) {
            callback.call(value())
        } else {
            (callback as? AdobeCallbackWithError<T>)?.fail(AdobeError.EXTENSION_NOT_INITIALIZED)
        }
    }
}
