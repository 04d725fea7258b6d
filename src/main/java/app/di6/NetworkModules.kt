/*
 * Declares the network Koin module and a helper that assembles an OkHttpNetworkWorker from an HTTP
 * client, cookie manager, settings and sensor callbacks. Singles are shared per container while
 * factories are rebuilt per request, and two bindings also expose their object under a second
 * type.
 */
package app.di6

import android.content.Context
import java.net.CookieHandler
import java.net.CookieManager
import network.api.AppSettingsRepository
import network.connection.ConnectionThreshold
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import network2.NetworkMonitor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import rpc.RequestSender
import security.tls.AkamaiSensorCallback
import app.webview6.UserAgentInterceptor

object NetworkModules {
    @JvmField
    val networkModule: Module = module {
        // One CookieManager serves both CookieManager and CookieHandler lookups.
        single<CookieManager>(definition = CookieManagerDef) bind CookieHandler::class
        factory<OkHttpClient>(definition = HttpClientDef)
        factory<UserAgentInterceptor>(definition = UserAgentFactory) bind AkamaiSensorCallback::class
        single<NetworkClient>(definition = SingleNetworkClientProvider)
        // Unlike the unqualified single above, lookups with this name get a new NetworkClient
        // every time.
        factory<NetworkClient>(named("network_worker_web_app"), NetworkClientFactory)
        single<NetworkMonitor>(definition = ConnectionMonitorDef)
        factory<RequestSender>(definition = ChannelFactory.INSTANCE)
    }

    /**
     * The extensionStarter may be null and goes straight to the worker's constructor, separately
     * from the callback list.
     */
    @JvmStatic
    fun createNetworkClient(context: Context, httpClient: OkHttpClient, extensionStarter: AkamaiSensorCallback?, cookieManager: CookieManager, akamaiSensorCallbacks: List<AkamaiSensorCallback?>, appSettingsRepository: AppSettingsRepository): OkHttpNetworkWorker {
        // Falls back to a default threshold when the settings provide none
        val threshold = appSettingsRepository.loadSettings()?.networkSpeedConfiguration ?: ConnectionThreshold()
        val worker = OkHttpNetworkWorker(
            context,
            httpClient,
            extensionStarter,
            cookieManager,
            connectionThreshold = threshold
        )
        // Interceptors are added in list order after construction; null entries are dropped.
        for (callback in akamaiSensorCallbacks.filterNotNull()) {
            worker.addInterceptor(callback)
        }
        return worker
    }
}
