/*
 * Turns a plugin's callback-based execute into a suspending command. executeCommand suspends and
 * gives the plugin a ResultSender tagged with a random UUID. The sender's CallbackAdapter and
 * ResumeCallback resume the coroutine with the Result2 built from the plugin's reply. A shared
 * ContinuationHolder keeps the reply and the catch block from both resuming it.
 */
package plugin.bridge

import app.lifecycle2.CommandRegistry
import app.command2.CommandHandler
import app.plugin.ResultSender
import app.result.Result2
import com.rensatec.plugin.kit.command.model.CommandError
import com.google.gson.JsonParser
import core.Plugin
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class PluginBridgeCommand(private val plugin: Plugin) : CommandHandler(plugin.id) {
    override suspend fun executeCommand(
        hostAction: String,
        data: String?
    ): Any? = suspendCoroutine<Result2<*>> { continuation ->
        val holder = ContinuationHolder(continuation)

        // A fresh UUID per call gives each ResultSender its own id.
        val callbackId = UUID.randomUUID().toString()
        val resultSender = ResultSender(callbackId, CallbackAdapter(ResumeCallback(holder)))
        try {
            // The data must be valid JSON before the plugin is called.
            val json = JsonParser.parseString(data)
            plugin.execute(hostAction, json, resultSender)
        } catch (t: Throwable) {
            // Null or malformed data, or a synchronous throw, is turned into an error result with
            // code -3 instead of propagating.
            val error = Result2.ErrorResult(CommandError(-3, t.message ?: "Unknown Error"))
            // The plugin may already have replied before throwing. Resuming a continuation twice
            // throws IllegalStateException.
            if (!holder.resumed) {
                holder.resumed = true
                holder.continuation.resumeWith(Result.success(error))
            }
        }
    }

    override fun getCommandRegistry(): CommandRegistry {
        // A new empty registry is returned on each call.
        return CommandRegistry(mutableMapOf())
    }
}
