/*
 * Switches the app to the profile of a given account type. execute looks up a
 * ConfigurationProvider named after the account type; when one is bound, it configures login,
 * derives the SSO host, posts it on the web channel, stores it encrypted and points all six FIDO
 * endpoints at it. It then runs a per-account Task2 when both that task and the FIDO manager
 * exist. Last, it reloads the web view channel only when the loaded configuration id differs from
 * the account type's code.
 */
package app.landing.sections

import app.channels.EventChannels
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import auth.config.ConfigurationProvider
import app.keys.Task2
import app.keys.TypeIds
import app.action2.KoinServiceHolder
import fido2.DorteVanFidoNetworkManager
import app.util.functional.SuspendScopedAction
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import login4.LoginManager
import org.json.JSONObject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import app.profile.ProfileProvider
import app.storage2.StorageRouter
import user.AccountType
import app.webchannel.WebChannel
import app.webview.config.WebConfigReloader

class ConfigureWebViewProfileUseCase(
    private val provider: KoinServiceHolder,
    private val nextAction: ProfileProvider?,
) : SuspendScopedAction<AccountType, Unit> {

    /**
     * Resolved once, on first access, from the holder's own scope when it is a KoinScopeComponent,
     * else from the global container; the next two fields follow the same rule.
     */
    private val loginManager: Lazy<LoginManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (provider is KoinScopeComponent) {
                (provider as KoinScopeComponent).scope.get<LoginManager>()
            } else {
                provider.getKoin().get<LoginManager>()
            }
        }

    private val sessionManager: Lazy<WebConfigReloader> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (provider is KoinScopeComponent) {
                (provider as KoinScopeComponent).scope.get<WebConfigReloader>()
            } else {
                provider.getKoin().get<WebConfigReloader>()
            }
        }

    private val storage: Lazy<StorageRouter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (provider is KoinScopeComponent) {
                (provider as KoinScopeComponent).scope.get<StorageRouter>()
            } else {
                provider.getKoin().get<StorageRouter>()
            }
        }

    /**
     * Null when no FidoNetworkManager is bound or the bound one is another type, and every FIDO
     * step below is then skipped.
     */
    private val fidoManager: Lazy<DorteVanFidoNetworkManager?> =
        lazy {
            provider.getKoin().getOrNull<FidoNetworkManager>() as? DorteVanFidoNetworkManager
        }

    private val messageDispatcher: Lazy<WebChannel> =
        lazy {
            // Fails on first use if nothing is registered under this name or it is not a
            // WebChannel; that use happens only when a configuration provider exists.
            requireNotNull(provider.resolve("web-dispatcher")) as WebChannel
        }

    override suspend fun execute(accountType: AccountType) {
        // With no provider for this account name, login, host, storage and FIDO endpoints all stay
        // unchanged.
        provider.getKoin().getOrNull<ConfigurationProvider>(named(accountType.name))
            ?.let { configurationProvider ->
                loginManager.value.configure(configurationProvider.getGlobalConfiguration())

                val host = configurationProvider.getHost(configurationProvider.getSsoConfiguration())
                messageDispatcher.value.post(host, EventChannels.changeHost.value.name)
                // A host h is stored as the JSON text {"value":"h"}.
                val valueChanged = JSONObject(mapOf("value" to host))
                storage.value.put("changeHostSingleApp", valueChanged.toString(), encrypted = true)

                fidoManager.value?.apply {
                    endpoints.apply {
                        registerInitEndpoint.host = host
                        registerFinishEndpoint.host = host
                        listEndpoint.host = host
                        deleteEndpoint.host = host
                        authInitEndpoint.host = host
                        authFinishEndpoint.host = host
                    }
                }
            }

        // The task runs only while a FIDO manager exists, and consumerId is set after it returns.
        provider.getKoin().getOrNull<Task2>(TypeIds.keyFor(accountType.name))?.let {
            fidoManager.value?.apply {
                it.run()
                consumerId = "YOUR_CONSUMER_ID"
            }
        }

        sessionManager.value.apply {
            // Only switch when the requested profile is not the one already loaded
            if (webViewConfiguration.configId != accountType.code) {
                // The profile provider is applied before the reload; when it is null, only the
                // reload happens.
                nextAction?.apply(accountType)

                sessionManager.value.reloadChannel(accountType.code)
            }
        }
    }
}
