package app.handlers

import app.jalroren.command.NfcEnabledHandler
import app.jalroren.command.NfcStopHandler
import app.jalroren.command.TransactionDataHandler
import command.Action2

/**
 * The card plugin's commands (JalrorenPlugin): read a card's transaction data for the server's
 * challenge, tell whether NFC is on, and stop listening for cards. Each call makes a new handler,
 * built as the command factories build it (DeviceCommandFactory(22), SecurityCommandFactory(22),
 * AnalyticsCommandFactory(26)). The plugin asks for table [kind] 3, the only one held here.
 */
class JalrorenHandler(kind: Int) : Action2() {
    init {
        register("gettransactiondata") { TransactionDataHandler() }
        register("isnfcenabled") { NfcEnabledHandler() }
        register("stopnfc") { NfcStopHandler(Void::class.java, 0) }
    }
}
