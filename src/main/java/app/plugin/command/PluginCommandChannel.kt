/*
 * Plugins collect navigation events and command requests from this channel and answer each request
 * by its command id with a result, a cancellation or a close.
 */
package app.plugin.command

import app.webmessage.NavCommand
import com.rensatec.webapp.kit.data.PluginResultDTO
import com.rensatec.webapp.kit.model.web.PluginCommandRequest
import kotlinx.coroutines.flow.Flow

/**
 * Canal unificado de comandos de plugins.
 */
interface PluginCommandChannel {
    val events: Flow<NavCommand>
    val commandRequests: Flow<PluginCommandRequest>
    fun sendResult(commandId: String, result: PluginResultDTO)
    fun cancelCommand(commandId: String)
    fun closeCommand(commandId: String)
}
