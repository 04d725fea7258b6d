/*
 * Stand-in for the TorriNor capture SDK's manager (an outside SDK that no registry serves and no
 * file of the app holds): the app's TorriNor plugin (app.xpress.XpressPlugin) starts, queries and
 * stops a capture session with the page's server address and access token. Starting sets the SDK's
 * own server client (implementations.OkHttpTorriNorOpenApiV2Communicator) on the page's server as
 * communication.CommunicationState's client, fetches the flow's configuration from the verification
 * service through it (communication.getConfiguration) and opens the flow's screen (TorriNorActivity)
 * on it, as the first commit's configuration callback (app.model.DispatchingHandler) expects of the SDK.
 */
package w80

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.model.DispatchingHandler
import app.result4.Result2
import com.zenratro.activity.DasActivity
import com.zenratro.torrinor.CommunicationErrorCallback
import com.zenratro.torrinor.StartActivityCallback
import com.zenratro.torrinor.activities.TorriNorActivity
import com.zenratro.torrinor.configuration.TorriNorConfiguration
import communication.CommunicationState
import communication.getConfiguration
import implementations.OkHttpTorriNorOpenApiV2Communicator
import kotlinx.serialization.json.Json
import logging2.NoOpLogger
import okhttp3.OkHttpClient
import torrinor.flow.SharedState

/** The SDK's manager, one for each application: [delegate] runs the capture session. */
class TorriNorManager private constructor(val application: Application) {
    val delegate = Delegate(application)

    class Delegate internal constructor(private val application: Application) {
        @Volatile
        internal var session: Pair<String, String>? = null

        val version: String = "stand-in"

        fun isStarted(): Boolean = session != null

        /**
         * Starts a session against [baseUrl] (http or https) with [accessToken]: the flow's
         * configuration is fetched and its screen opened; an address or token the SDK can't use, or
         * a configuration that can't be had, fails.
         */
        suspend fun start(baseUrl: String?, accessToken: String?): Result2<Unit> {
            val scheme = baseUrl?.let { Uri.parse(it) }?.takeIf { !it.host.isNullOrEmpty() }?.scheme
            if (scheme != "https" && scheme != "http") return Result2.Error(IllegalArgumentException("invalid base url"))
            if (accessToken.isNullOrBlank()) return Result2.Error(IllegalArgumentException("missing access token"))
            CommunicationState.communicator =
                OkHttpTorriNorOpenApiV2Communicator(OkHttpClient(), NoOpLogger(), Json { ignoreUnknownKeys = true }, baseUrl!!)
            // The flow's input map reads the server and token from here (input_base_url, input_token).
            SharedState.lastMessage = baseUrl
            SharedState.lastCode = accessToken
            CommunicationState.token = accessToken
            var failure: String? = null
            val onError: CommunicationErrorCallback = { message -> failure = message }
            val onConfiguration: StartActivityCallback = { openFlow() }
            getConfiguration(DispatchingHandler(1, onError, onConfiguration))
            failure?.let { return Result2.Error(IllegalStateException(it)) }
            session = baseUrl to accessToken
            return Result2.Success(Unit)
        }

        /** Opens the flow's screen with one default configuration for each document capture. */
        private fun openFlow() {
            val captures = maxOf(1, SharedState.client.flowSetup.options?.document?.captures?.size ?: 0)
            val intent = Intent(application, TorriNorActivity::class.java)
                .putExtra("document_configuration", Array(captures) { HashMap<String, String>() })
                .putExtra("nfc_configuration", Array(captures) { HashMap<String, String>() })
            DasActivity.launch(application, intent, TorriNorConfiguration(application.resources))
        }
    }

    fun stop() {
        delegate.session = null
    }

    companion object {
        @Volatile
        private var instance: TorriNorManager? = null

        @Synchronized
        internal fun get(application: Application): TorriNorManager =
            instance?.takeIf { it.application === application } ?: TorriNorManager(application).also { instance = it }
    }
}

/** Runs [block] on the application's TorriNor manager, made on first use. */
fun <T> withTorriNorManager(application: Application, block: (TorriNorManager) -> T): T =
    block(TorriNorManager.get(application))
