/*
 * Collects command requests from the web bridge and launches one coroutine per request on the
 * host. Each coroutine runs the plugin through the plugin manager and sends the outcome back under
 * the request id. Success payloads and failure messages both become Gson JSON trees, with status 0
 * for success and 1 for failure. Because every request gets its own launch, a slow plugin does not
 * hold up later requests, and results can come back out of order.
 */
package app.webview3

import com.rensatec.plugin.kit.manager.PluginRequest
import com.rensatec.plugin.kit.manager.PluginResponse
import com.rensatec.webapp.kit.data.PluginResultDTO
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import result.Result2

class ListenPluginRequestAction(private val webApp: WebViewHost) {
    suspend operator fun invoke() {
        webApp.webBridge.commandRequests.collect {
            webApp.launch {
                // A request without a payload is passed to the plugin with an empty JsonObject.
                val pluginRequest = PluginRequest(
                    it.pluginId,
                    it.actionId,
                    it.payload ?: JsonObject(),
                )

                val result = webApp.pluginManager.execute(pluginRequest)
                val pluginResult = when (result) {
                    is Result2.Success -> {
                        PluginResultDTO(
                            0,
                            Gson().run {
                                val jsonPayload = (result.value as PluginResponse).payload
                                // org.json values are re-parsed from their text, so the tree
                                // matches the JSON they hold rather than their object fields;
                                // other values go through toJsonTree.
                                if (jsonPayload is JSONObject || jsonPayload is JSONArray) {
                                    fromJson(jsonPayload.toString(), JsonElement::class.java)
                                } else {
                                    toJsonTree(jsonPayload)
                                }
                            },
                        )
                    }

                    is Result2.Failure -> {
                        PluginResultDTO(
                            1,
                            Gson().run {
                                val message = result.exception.message
                                // A message that parses as JSON is sent as that JSON. If parsing
                                // throws, for example on a null message, the raw message goes
                                // through toJsonTree instead, which gives JsonNull for null.
                                runCatching {
                                    JsonParser.parseString(message).let { element ->
                                        when {
                                            element.isJsonObject -> element.asJsonObject
                                            element.isJsonArray -> element.asJsonArray
                                            else -> element
                                        }
                                    }
                                }.getOrElse {
                                    toJsonTree(message)
                                }
                            },
                        )
                    }
                }

                // The request id lets the web side match this result to its command.
                webApp.webBridge.sendResult(it.id, pluginResult)
            }
        }
    }
}
