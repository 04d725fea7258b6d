/*
 * Fetches the plugin's captured items using the owning command's application and sends them back
 * as a JSON array with result code 0.
 */
package selfie.commands

import app.plugin.ResultSender
import org.json.JSONArray

internal class ListCapturesCallback(
	private val command: ListCapturesCommand,
	private val callback: ResultSender
) : (SelfieCapturePlugin) -> Unit {

	override fun invoke(plugin: SelfieCapturePlugin) {
		val context = command.mApplication
		val capturedItems = plugin.getItems(context)
		val jsonArray = JSONArray(capturedItems)
		callback.sendResult(0, jsonArray)
	}
}
