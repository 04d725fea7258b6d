package app.io

import action.Action2
import command.CommandRegistry
import plugin.Plugin

class SmsFormat : Plugin() {
    override fun name(): String = "Sms"

    override fun createAction(): Action2 = CommandRegistry(1)
}
