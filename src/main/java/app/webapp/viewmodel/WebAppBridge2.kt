/*
 * Receives messages posted from page JavaScript, parses each one into a plugin command request
 * with Gson, and republishes it on the requests flow.
 */
package app.webapp.viewmodel

import android.webkit.JavascriptInterface
import com.rensatec.webapp.kit.model.web.PluginCommandRequest
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

class WebAppBridge2 : CoroutineScope {
    private val scope = MainScope();
    // Keeps the last request so a late collector still receives it
    private val requestFlow = MutableSharedFlow<PluginCommandRequest>(replay = 1)
    private val gson=Gson()
    val requests = requestFlow
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @JavascriptInterface
    fun postMessage(message: String) {
        // JavaScript interface methods are called on a background thread, so parsing and emitting
        // are moved into a coroutine on the main scope.
        this@WebAppBridge2.launch{
            Logger.debug("[WebAppBridge] Received PluginMessage: $message")
            val request=try {
                gson.fromJson(message,PluginCommandRequest::class.java)
            } catch (e: JsonParseException) {
                Logger.debug("[WebAppBridge] Ignored unparsable PluginMessage: ${e.message}")
                return@launch
            }
            this@WebAppBridge2.requestFlow.emit(request)
        }

    }
}
