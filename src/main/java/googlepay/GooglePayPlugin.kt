package googlepay

import command.Action2
import googlepay.command.CardsPendingVerificationCommand
import googlepay.command.GetCardStatusCommand
import googlepay.command.GetPushDataCommand
import googlepay.command.PushProvisioningCommand
import googlepay.command.SearchCardsCommand
import plugin.Plugin

/**
 * The Google Pay plugin: the page's card commands, each run on the Google Pay client that the
 * app's start sets when it creates the plugin (i1_2.f).
 */
class GooglePayPlugin : Plugin() {
    override fun getName(): String = "GooglePayPlugin"

    override fun createCommands(): Action2 = Action2().apply {
        register("searchcards") { SearchCardsCommand() }
        register("cardspendingverification") { CardsPendingVerificationCommand() }
        register("pushprovisioning") { PushProvisioningCommand() }
        register("getpushdata") { GetPushDataCommand() }
        register("getcardstatus") { GetCardStatusCommand() }
    }
}
