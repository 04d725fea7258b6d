package app.webview3

import app.plugin.command.PluginCommandChannel
import com.rensatec.webapp.kit.model.mobile.MobileMessage
import com.google.gson.Gson

class MessageSender(private val bridge: PluginCommandChannel) {

	private val gson = Gson()

	/**
	 * The data is wrapped as a JSON tree under the given type, then serialized once more into the
	 * string handed to the channel.
	 */
	fun sendMessage(data: Any?, type: String) {

		val mobileMessage = MobileMessage(type, gson.toJsonTree(data))

		val message = gson.toJson(mobileMessage)

		bridge.closeCommand(message)
	}
}
