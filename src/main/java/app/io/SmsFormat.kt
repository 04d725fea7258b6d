package app.io

import command.Action2
import command.CommandRegistry
import plugin.Plugin

/**
 * A plugin named Sms that returns a new CommandRegistry on each createCommands call.
 */
class SmsFormat : Plugin() {
    override fun getName(): String = "Sms"

    override fun createCommands(): Action2 = CommandRegistry(1)
}
