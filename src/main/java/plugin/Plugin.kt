package plugin

import app.activity.PluginComponents
import app.plugin.ResultSender
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import command.Action2
import errors.ErrorCode2
import response.CommandParamsMapper
import web.handler.BaseWebHandler

/**
 * A native plugin that pages call by its id: each of its commands is made by a factory of
 * [createCommands] and answers through the [ResultSender] of the call.
 */
abstract class Plugin {
    var components: PluginComponents? = null
    private val commands: Action2 by lazy { createCommands() }

    abstract fun getName(): String

    abstract fun createCommands(): Action2

    /** The id that the page addresses this plugin by. */
    open fun pluginId(): String = getName()

    val id: String get() = pluginId()

    open fun setup(components: PluginComponents?) {
        this.components = components
    }

    /**
     * Runs the command [action] with the JSON [params]: an unknown command is answered with code
     * -404, parameters that don't decode or that the handler's filter refuses with
     * [ErrorCode2.ErrorMalformedParam].
     */
    fun execute(action: String, params: JsonElement?, sender: ResultSender) {
        val factory = commands.find(action)
        if (factory == null) {
            sender.sendResult(1, CommandParamsMapper.map(-404, "Plugin [${pluginId()}] doesn't have the command [$action]"))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val handler = factory.create() as BaseWebHandler<Any?>
        components?.let {
            handler.mApplication = it.application
            handler.webViewProvider = it.webView
            handler.bridge = it
            handler.session = it.session
        }
        val param: Any? = if (handler.type == Void::class.java || params == null || params.isJsonNull) {
            null
        } else {
            try {
                handler.gson.fromJson(params, handler.type)
            } catch (e: JsonParseException) {
                sender.error(ErrorCode2.ErrorMalformedParam)
                return
            }
        }
        val filter = handler.paramFilter
        if (filter != null && (param == null || !filter.accept(param))) {
            sender.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        handler.dispatch(param, sender)
    }
}
