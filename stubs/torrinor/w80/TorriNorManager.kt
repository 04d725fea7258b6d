/*
 * Stand-in for the TorriNor capture SDK's manager (an outside SDK that no registry serves and no
 * file of the app holds): the app's TorriNor plugin (app.xpress.XpressPlugin) starts, queries and
 * stops a capture session with the page's server address and access token. This stand-in keeps that
 * session's state on the device; it captures and sends nothing.
 */
package w80

import android.app.Application
import android.net.Uri
import app.result4.Result2

/** The SDK's manager, one for the application: [delegate] runs the capture session. */
class TorriNorManager private constructor(val application: Application) {
    val delegate = Delegate()

    class Delegate internal constructor() {
        @Volatile
        internal var session: Pair<String, String>? = null

        val version: String = "stand-in"

        fun isStarted(): Boolean = session != null

        /** Starts a session against [baseUrl] (http or https) with [accessToken]; an address or token the SDK can't use fails. */
        suspend fun start(baseUrl: String?, accessToken: String?): Result2<Unit> {
            val scheme = baseUrl?.let { Uri.parse(it) }?.takeIf { !it.host.isNullOrEmpty() }?.scheme
            if (scheme != "https" && scheme != "http") return Result2.Error(IllegalArgumentException("invalid base url"))
            if (accessToken.isNullOrBlank()) return Result2.Error(IllegalArgumentException("missing access token"))
            session = baseUrl to accessToken
            return Result2.Success(Unit)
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
            instance ?: TorriNorManager(application).also { instance = it }
    }
}

/** Runs [block] on the application's TorriNor manager, made on first use. */
fun <T> withTorriNorManager(application: Application, block: (TorriNorManager) -> T): T =
    block(TorriNorManager.get(application))
