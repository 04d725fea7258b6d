/*
 * Builds or reuses the shared install component and registers a listener for dynamic module
 * install states. The constructor finds an Android Context in a Koin scope, creates the
 * InstallComponent under a class lock if none exists, and takes the manager from it. Only the
 * installed and failed states do work. On install, a module named "ciscowebex" runs its
 * Koin-resolved initializer; the installed and failed states each send a named event through the
 * lazily resolved web dispatcher, and the remaining statuses get no-op handlers.
 */
package norlarix

import android.content.Context
import app.util.functional.FeatureInitializer
import lq.WebexModuleInitializer
import app.action2.KoinServiceHolder
import app.koin2.KoinGlobalHolder
import com.google.android.play.core.ktx.SplitInstallStateUpdatedListener
import org.koin.core.component.KoinScopeComponent
import lambda.NoOpHandlerA
import lambda.NoOpHandlerB
import lambda.NoOpHandlerC
import lambda.NoOpHandlerD
import lambda.NoOpHandlerE
import lambda.NoOpHandlerF
import lambda.NoOpHandlerG
import lambda.NoOpHandlerH
import ve0.InstallComponent
import ve0.InstallComponentHolder
import ve0.InstallContextModule
import ve0.ModuleInstallManager
import ve0.ViewEvent

/**
 * Sets up the shared install manager and registers with it the per-status callbacks for dynamic
 * module installs.
 */
class DynamicModuleInstaller(provider: KoinServiceHolder) : DynamicModuleBase(provider) {

    val manager: ModuleInstallManager

    init {
        // A provider that owns a Koin scope supplies that scope; any other provider falls back to
        // the global root scope.
        val scope = if (provider is KoinScopeComponent) {
            provider.getScope()
        } else {
            KoinGlobalHolder.instance.getGlobalKoin().scopeRegistry.rootScope
        }
        val context = scope.get(null, Context::class, null) as Context

        // The install component is created once and shared
        val component: InstallComponent = synchronized(InstallComponentHolder::class.java) {
            // The check and the assignment sit inside one lock, so installers built concurrently
            // cannot create two components. The application context is preferred and the given
            // context is used only when it is null.
            if (InstallComponentHolder.component == null) {
                InstallComponentHolder.component =
                    InstallComponent(InstallContextModule(context.applicationContext ?: context))
            }
            InstallComponentHolder.component!!
        }
        manager = component.managerProvider.get() as ModuleInstallManager

        // Callbacks for each dynamic module installation status
        val onRequiresConfirmation = NoOpConfirmationListener
        // Runs once per installed event; the success event is sent after all names are processed,
        // even when the name list is null or empty.
        val onInstalled: (ViewEvent) -> Unit = {
            (it.moduleNames() ?: emptyList()).forEach {
                // Only an exact "ciscowebex" name starts an initializer; other modules in the same
                // event lead only to the success event.
                if (it.toString() == "ciscowebex") {
                    val invoker = ProviderInvoker(this)
                    var instance: Any? = null
                    // If the lookup throws, instance stays null, so no initializer runs but the
                    // success event still goes out.
                    try {
                        instance = KoinGlobalHolder.instance.getGlobalKoin().scopeRegistry.rootScope
                            .get(invoker, WebexModuleInitializer::class, null)
                    } catch (e: Exception) {
                    }
                    val initializer: FeatureInitializer? = instance as WebexModuleInitializer?
                    initializer?.initialize()
                }
            }
            webDispatcher.value?.connect("global_dynamic_modules_installation_success")
        }
        // Failure sends only the error event; no initializer runs.
        val onFailed: (ViewEvent) -> Unit = {
            webDispatcher.value?.connect("global_dynamic_modules_installation_error")
        }
        val onPending = NoOpHandlerA
        val onDownloaded = NoOpHandlerB
        val onDownloading = NoOpHandlerC
        val onInstalling = NoOpHandlerD
        val onCanceling = NoOpHandlerE
        val onCanceled = NoOpHandlerF
        val onNonTerminalStatus = NoOpHandlerG
        val onTerminalStatus = NoOpHandlerH
        // The ktx factory takes these handlers positionally, so the order here must match its
        // parameter order, one handler per status.
        manager.registerListener(
            SplitInstallStateUpdatedListener(
                onRequiresConfirmation, onInstalled, onFailed, onPending, onDownloaded, onDownloading,
                onInstalling, onCanceling, onCanceled, onNonTerminalStatus, onTerminalStatus
            )
        )
    }
}
