/*
 * Turns a fetched message bulk into the web response shape and sends it as JSON. Ids, read and
 * favorite flags, origin and notification pass through unchanged, while string data values are
 * retyped; the result is serialized with the command's Gson, reparsed into a JSONObject and sent
 * with code 0.
 */
package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.response.WebBulkMessagesResponse
import com.rensatec.plugin.push.command.response.WebMessageResponse
import com.rensatec.plugin.push.command.response.WebMessagesResponse
import com.rensatec.plugin.push.command.response.WebPushResponse
import com.rensatec.push.model.MessageBulk
import org.json.JSONObject
import java.util.Locale

class ConvertMessagesLambda(
    private val callback: ResultSender,
    private val command: GetMessagesCommand
) : (MessageBulk) -> Unit {

    override fun invoke(messageBulk: MessageBulk) {
        val webMessages = messageBulk.messages.map { message ->
                val id = message.id
                val favorite = message.favorite
                val read = message.read
                val push = message.push
                val origin = push.origin
                val notification = push.notification
                val data = push.data.mapValues { (_, value) ->
                    when {
                        // Checks run in order, so the narrowest type wins: "42" becomes Int, while
                        // "3000000000" overflows Int and becomes Long.
                        value.toIntOrNull() != null -> value.toInt()
                        value.toLongOrNull() != null -> value.toLong()
                        // Float is kept only when widening it back gives the same Double: "0.5"
                        // stays Float, but "0.1" rounds and becomes Double.
                        value.toFloatOrNull() != null && value.toFloat().toDouble() == value.toDouble() -> value.toFloat()
                        value.toDoubleOrNull() != null -> value.toDouble()
                        // Matched case-insensitively, so "TRUE" becomes true; other text stays a
                        // String.
                        value.lowercase(Locale.getDefault()) == "true" || value.lowercase(Locale.getDefault()) == "false" -> value.toBoolean()
                        else -> value
                    }
                }
                val pushResponse = WebPushResponse(origin, notification, data)
                WebMessageResponse(id, read, favorite, pushResponse)
        }
        val messages = WebMessagesResponse(webMessages)
        val bulk = WebBulkMessagesResponse(messages)
        val result = command.gson.toJson(bulk)
        val json = JSONObject(result)
        callback.sendResult(0, json)
    }
}
