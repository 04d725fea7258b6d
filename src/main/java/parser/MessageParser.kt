package parser

import com.google.gson.Gson
import requests.PluginRequest

/**
 * Reads a page's message into its [PluginRequest], kept beside the raw message for the hosts that
 * handle requests no plugin of theirs answers.
 */
class MessageParser : web.bridge.MessageParser<Pair<String, PluginRequest>> {
    private val gson = Gson()

    override fun parse(message: String): Pair<String, PluginRequest> =
        Pair(message, gson.fromJson(message, PluginRequest::class.java))
}
