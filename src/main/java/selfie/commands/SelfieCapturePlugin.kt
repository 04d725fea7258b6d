/*
 * Operations the commands call on the capture plugin: storing and reading the session, setup,
 * listing items and attaching a launch command.
 */
package selfie.commands

import android.app.Application
import android.content.Context

interface SelfieCapturePlugin {
	fun getSessionId(): String?
	fun storeSession(sessionId: String)
	fun getVersion(): String
	fun initialize(context: Application)
	fun getItems(context: Application): ArrayList<*>
	fun attach(
		command: LaunchSelfieCaptureCommand,
		sessionId: Context,
		params: Map<*, *>?
	)
}
