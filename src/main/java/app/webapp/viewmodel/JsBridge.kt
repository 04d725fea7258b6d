/*
 * Receives string messages from page JavaScript, parses them as CellsMessageDTO with Gson inside a
 * main-thread coroutine, and republishes them on a shared flow. postMessage is the entry point
 * called by the page, messages is the way out, and input that fails to parse is logged and dropped
 * instead of being thrown back to the page.
 */
package app.webapp.viewmodel

import android.webkit.JavascriptInterface
import com.rensatec.webapp.kit.data.CellsMessageDTO
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

class JsBridge : CoroutineScope {
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext
    /**
     * With replay = 1, a collector that subscribes late still gets the latest message.
     */
    private val messageFlow = MutableSharedFlow<CellsMessageDTO>(replay = 1)
    private val gson = Gson()

    val messages: MutableSharedFlow<CellsMessageDTO> = messageFlow

    @JavascriptInterface
    fun postMessage(message: String) {
        // Launching moves the work onto the main dispatcher, since WebView calls JavaScript
        // interface methods on its own background thread.
        launch {
            Logger.debug("[WebAppBridge] Received Message: $message")
            val parsed = try {
                gson.fromJson(message, CellsMessageDTO::class.java)
            } catch (e: JsonParseException) {
                Logger.debug("[WebAppBridge] Ignored unparsable message: ${e.message}")
                return@launch
            }
            messageFlow.emit(parsed)
        }
    }
}
