/*
 * Runs a named plugin command. The handler looks the action up in its registry, hands the command
 * the shared parameter map, messenger and platform, and then runs it as a suspend call. An unknown
 * action comes back as a coded error result, not as an exception.
 */
package app.command2

import app.lifecycle2.ActivityTrackingModule
import app.lifecycle2.CommandRegistry
import app.messaging.PostMessenger
import app.result.CodedError
import app.result.Result2
import com.rensatec.plugin.kit.command.model.Errors
import java.io.StringReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class CommandHandler(val id: String) : CoroutineScope {
    final override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    abstract val commandRegistry: CommandRegistry
    val parameters: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Both lateinit fields must be assigned before executeCommand finds a command, or reading them
     * there throws.
     */
    lateinit var postMessenger: PostMessenger
    lateinit var platform: ActivityTrackingModule

    suspend fun executeCommand(actionId: String, params: String?): Any? {
        val command = commandRegistry.getCommand(actionId)
        return if (command != null) {
            command.executionParams = parameters
            command.postMessenger = postMessenger
            command.platform = platform
            try {
                // A non-null parameter string never parses here and is reported as malformed
                if (params != null) {
                    StringReader(params)
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                return Result2.ErrorResult(Errors.MalformedParam)
            }
            command.execute()
        } else {
            // Example: id "maps" and action "zoom" give code -404 with a message that names both.
            Result2.ErrorResult(CodedError(
                code = -404,
                message = "Plugin [$id] doesn't have the command [$actionId]"
            ))
        }
    }
}
