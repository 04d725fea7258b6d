/*
 * Registers the "opensetting" action with one shared factory, which builds a new
 * OpenSettingsCommand on each create call, cast to the untyped handler type.
 */
package app.opensettings

import command.Action2
import command.CommandFactory
import web.handler.BaseWebHandler

class OpenSettingsPlugin : Action2() {
    init {
        register("opensetting", OpenSettingsFactory.instance)
    }

    class OpenSettingsFactory : CommandFactory {
        override fun create(): BaseWebHandler<Any> {
            return OpenSettingsCommand() as BaseWebHandler<Any>
        }

        companion object {
            val instance = OpenSettingsFactory()
        }
    }
}
