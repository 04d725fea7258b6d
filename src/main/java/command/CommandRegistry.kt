package command

import app.plugin.factory.DeviceCommandFactory

/**
 * The "Sms" plugin's commands (app.io.SmsFormat builds kind 1): the page's SMS user-consent
 * request, which the command factories build as DeviceCommandFactory(20). No file names the
 * command, so its name "request" is a guess.
 */
class CommandRegistry(kind: Int) : Action2() {
    init {
        if (kind == 1) register("request", DeviceCommandFactory(20))
    }
}
