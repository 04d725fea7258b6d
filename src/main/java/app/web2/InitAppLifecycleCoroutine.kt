/*
 * Fills the app's lifecycle settings from the App object, then, on the main thread, sets up event
 * logging, creates the CellsHost from those settings and configures dark mode and cookies. The
 * settings block runs in the caller's context, and join() makes the function wait until the
 * main-thread block has finished. Several steps depend on hasPackageName(): state reactions,
 * runtime options, dark mode and cookies apply only when it is true, and otherwise the settings
 * are disabled.
 */
package app.web2

import android.webkit.CookieManager
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.util4.hasPackageName
import app.web.WebBridge
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import darkmode.DarkModeApplier
import darkmode.ForceDarkMode
import eventlog.EventLog
import eventlog.EventLogLevel
import eventlog.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.cells.LogFilter
import router.RouteTable as ContainerRegistry
import router.NativeContainer

internal suspend fun CoroutineScope.initAppLifecycle(application: App) {
    val settings = application.lifecycleSettings.apply {
        this.application = application
        with(globalConfig) {
            name = "colombia"
            enabled = true
        }
        // State reactions are added before the plain reaction factories.
        pageRegistry = ReactionRegistry().apply {
            if (application.hasPackageName()) {
                application.configs.stateFactories.forEach { (id, block) ->
                    addStateReaction(id, block)
                }
            }
            application.configs.factories.forEach { (id, block) ->
                addReaction(id, block)
            }
        }
        pluginMap = application.appServices
        plugins = application.configs.modules.toMutableList()
        channelRegistry = ContainerRegistry(
            hashMapOf("nativeLogin" to NativeContainer(LoginActivity::class.java)),
        )

        if (application.hasPackageName()) {
            runtimeOptions = application.formFactory
        } else {
            enabled = false
        }
        val environment = "prod"
        // Both host headers are given the same environment value.
        globalConfig.headers = mapOf(
            "@global/api/host" to environment,
            "@global/version/host" to environment,
        )
        logSettings = LogFilter.Disabled
        // Crashlytics gets the settings object while it is still being filled; webSettings is
        // assigned after this call.
        application.crashlytics.initialize(this)
        webSettings = application.featureFlagManager
    }
    launch(Dispatchers.Main) {
        // logSettings was set to Disabled above, so this is false, and the listener level below
        // ends up as NONE.
        val isLoggingEnabled = settings.logSettings != LogFilter.Disabled
        val eventLogger = EventLogger()
        // The global logger is installed before initialized is set, so any code that checks
        // initialized finds a logger already in place.
        EventLog.INSTANCE = eventLogger
        eventLogger.settings().eventListenerLevel =
            if (isLoggingEnabled) EventLogLevel.FULL else EventLogLevel.NONE

        EventLog.initialized = true
        application.appLifecycle = CellsHost(settings)

        if (application.hasPackageName()) {
            DarkModeApplier.applyForceDarkMode(
                application.webView,
                application.applicationContext,
                ForceDarkMode.FORCE_AUTO
            )
        }
        if (application.hasPackageName()) {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                CookieManager.setAcceptFileSchemeCookies(true)
                // This requires a WebBridge to be cached under the web-controller id before this
                // point; otherwise the cast throws.
                setAcceptThirdPartyCookies(
                    (CacheRegistry.get("component-id-cells-web-controller") as WebBridge).webView,
                    true
                )
            }
            CookieManager.allowFileSchemeCookies()
        }
    }.join()
}
