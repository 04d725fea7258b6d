package app.dortevan

import app.plugin.factory.AnalyticsCommandFactory
import app.plugin.factory.BankingCommandFactory
import app.plugin.factory.DeviceCommandFactory
import app.plugin.factory.LoggerDefinition
import app.plugin.factory.PluginCommandFactory
import app.plugin.factory.SecurityCommandFactory
import command.Action2

/**
 * Maps command names to factories; each name is registered once in the no-argument constructor.
 */
internal class DorteVanCommands : Action2 {
    /**
     * Names are passed exactly as written, including the mixed-case "setexternaldeviceId", so
     * callers must use that spelling.
     */
    constructor() : super() {
        // The same factory class appears under several names with different numbers, so the
        // number, not the class, tells the commands apart. Changing a number moves that name onto
        // another command.
        add(
                "initialize",
                PluginCommandFactory(22)
        )
        add(
                "register",
                AnalyticsCommandFactory(20)
        )
        add(
                "oobregister",
                LoggerDefinition(20)
        )
        add(
                "delete",
                PluginCommandFactory(24)
        )
        add(
                "signtransaction",
                BankingCommandFactory(20)
        )
        add(
                "list",
                SecurityCommandFactory(20)
        )
        add(
                "authenticate",
                DeviceCommandFactory(18)
        )
        add(
                "oobauthenticate",
                AnalyticsCommandFactory(21)
        )
        add(
                "getdeviceid",
                LoggerDefinition(21)
        )
        add(
                "createauthmessage",
                PluginCommandFactory(25)
        )
        add(
                "processauthmessage",
                BankingCommandFactory(18)
        )
        add(
                "setfacetsurl",
                SecurityCommandFactory(18)
        )
        add(
                "discovercapabilities",
                DeviceCommandFactory(16)
        )
        add(
                "discoverbiometriccapabilities",
                AnalyticsCommandFactory(19)
        )
        add(
                "hassuitableauthenticator",
                LoggerDefinition(19)
        )
        add(
                "setquickauthenabled",
                PluginCommandFactory(23)
        )
        add(
                "quickauthdata",
                BankingCommandFactory(19)
        )
        // Unlike every other name here, this one has an uppercase letter.
        add(
                "setexternaldeviceId",
                SecurityCommandFactory(19)
        )
        add(
                "getfacetsurl",
                DeviceCommandFactory(17)
        )
    }

    // Creates an instance without registering any commands.
    constructor(marker: Int) : super()
}
