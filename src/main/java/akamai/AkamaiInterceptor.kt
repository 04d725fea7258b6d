package akamai

import action.ActionKey
import android.app.Application
import com.cyberfend.cyfsecurity.f_2
import component.BaseComponent
import endpoints.AkamaiErrorType
import java.net.URL
import network.akamai.AkamaiRequestInterceptor
import network2.NetworkClient
import security.SecurityLock

internal class AkamaiInterceptor(
    private val networkWorker: NetworkClient,
    private val application: Application,
) : BaseComponent() {

    /**
     * Both fields are lateinit, so onConfigured needs the "endpointsAkamai" and "host" configs to have
     * arrived first, or reading them throws.
     */
    init {
        inject<Any?>({ value ->
            endpointsSecurity = value as List<Map<String, Any>>
        }, "endpointsAkamai")
        inject<Any?>({ value ->
            hostSecurity = value as String
        }, "host")
    }

    override fun onConfigured() {
        // It only initializes the sensor SDK when the configured host parses as a URL; the
        // interceptor is still installed either way.
        if (runCatching { URL(hostSecurity) }.isSuccess) {
            // Calls into the sensor SDK share one lock
            synchronized(SecurityLock::class.java) {
                f_2.d(hostSecurity, application)
            }
        }
        // This ties the matcher to the endpoint list as it stands now; a later config change is
        // not seen by this interceptor.
        AkamaiRequestInterceptor(
            listener = ::onAkamaiInterceptorListener,
            endpointChecker = EndpointMatcher(endpointsSecurity),
            akamaiSensorInfo = SensorDataProvider(),
        ).let(networkWorker::addInterceptor)
    }

    @Suppress("UseIfInsteadOfWhen")
    private fun onAkamaiInterceptorListener(errorType: AkamaiErrorType) {
        // Only BOT_ERROR dispatches an action; every other error type is ignored here.
        when (errorType) {
            AkamaiErrorType.BOT_ERROR -> {
                dispatchAction(botErrorKey, null)
            }
            else -> Unit
        }
    }

    private lateinit var hostSecurity: String
    private lateinit var endpointsSecurity: List<Map<String, Any>>

    companion object {
        val botErrorKey = ActionKey<Any?>("akamai-bot-error")
    }

    override val id = "component-dm-akamai-interceptor"
}
