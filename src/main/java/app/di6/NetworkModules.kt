package app.di6

import android.content.Context
import http.HttpClient
import java.net.CookieHandler
import java.net.CookieManager
import network.api.AppSettingsRepository
import network.connection.ConnectionThreshold
import network.monitor.ConnectionMonitor
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import rpc.RequestSender
import security.tls.AkamaiSensorCallback
import useragent.UserAgent

object NetworkModules {
    @JvmField
    val networkModule: Module = module {
        // The same CookieManager instance is also resolvable as CookieHandler, so both lookups
        // share one cookie store.
        single<CookieManager>(definition = CookieManagerDef.INSTANCE) bind CookieHandler::class
        factory<HttpClient>(definition = HttpClientDef.INSTANCE)
        factory<UserAgent>(definition = UserAgentFactory.INSTANCE) bind AkamaiSensorCallback::class
        // The unqualified NetworkClient is a singleton, while the "network_worker_web_app" variant
        // below is rebuilt per request; lookups must use the qualifier to get it.
        single<NetworkClient>(definition = SingleNetworkClientProvider.INSTANCE)
        factory<NetworkClient>(named("network_worker_web_app"), NetworkClientFactory.INSTANCE)
        single<ConnectionMonitor>(definition = ConnectionMonitorDef.INSTANCE)
        factory<RequestSender>(definition = ChannelFactory.INSTANCE)
    }

    @JvmStatic
    fun createNetworkClient(context: Context, httpClient: HttpClient, connectionMonitor: ConnectionMonitor, cookieManager: CookieManager, sensorCallbacks: List<AkamaiSensorCallback?>, settingsRepository: AppSettingsRepository): OkHttpNetworkWorker {
        // Falls back to a default threshold when the settings provide none
        val threshold = settingsRepository.getSettings()?.getConnectionThreshold() ?: ConnectionThreshold()
        val worker = OkHttpNetworkWorker(
            context,
            httpClient,
            connectionMonitor,
            cookieManager,
            threshold
        )
        // Null entries are dropped, so only non-null sensor callbacks are attached, in list order;
        // an empty list adds none.
        for (callback in sensorCallbacks.filterNotNull()) {
            worker.addCallback(callback)
        }
        return worker
    }
}
