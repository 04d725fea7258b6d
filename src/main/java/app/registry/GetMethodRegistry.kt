/*
 * At construction, registers the name "get" with a factory whose create call builds a new
 * DatePickerPlugin, wrapping a new MaterialDatePickerLauncher, on every call.
 */
package app.registry

import app.datepicker.DatePickerPlugin
import command.Action2
import command.CommandFactory
import datepicker.MaterialDatePickerLauncher
import web.handler.BaseWebHandler

class GetMethodRegistry : Action2() {

    init {
        register(
            name = "get",
            factory = GetRequestFactory
        )
    }

    object GetRequestFactory : CommandFactory{
        override fun create(): BaseWebHandler<*> {
            return DatePickerPlugin(MaterialDatePickerLauncher())
        }
    }

}
