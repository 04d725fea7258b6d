/*
 * Builds the DorteVan command table. The no-argument constructor registers nineteen command names,
 * each with its own factory object, through the inherited register call. The Int constructor
 * leaves the table empty. Five factory classes are reused across the names, and each instance is
 * told apart only by the integer it is built with.
 */
package app.dortevan

import app.plugin.factory.AnalyticsCommandFactory
import app.plugin.factory.BankingCommandFactory
import app.plugin.factory.DeviceCommandFactory
import app.plugin.factory.LoggerDefinition
import app.plugin.factory.PluginCommandFactory
import app.plugin.factory.SecurityCommandFactory
import command.Action2

/**
 * Extends Action2 so DorteVanPlugin can return an instance directly from createCommands.
 */
internal class DorteVanCommands : Action2 {
    /**
     * All registration happens here, so an instance built this way holds the full table before
     * anything can look a command up.
     */
    constructor() : super() {
        // PluginCommandFactory serves four names with distinct integers: initialize 22,
        // setquickauthenabled 23, delete 24, createauthmessage 25. The other factory classes
        // likewise receive a different integer for each name they serve.
        register(
                "initialize",
                PluginCommandFactory(22)
        )
        register(
                "register",
                AnalyticsCommandFactory(20)
        )
        register(
                "oobregister",
                LoggerDefinition(20)
        )
        register(
                "delete",
                PluginCommandFactory(24)
        )
        register(
                "signtransaction",
                BankingCommandFactory(20)
        )
        register(
                "list",
                SecurityCommandFactory(20)
        )
        register(
                "authenticate",
                DeviceCommandFactory(18)
        )
        register(
                "oobauthenticate",
                AnalyticsCommandFactory(21)
        )
        register(
                "getdeviceid",
                LoggerDefinition(21)
        )
        register(
                "createauthmessage",
                PluginCommandFactory(25)
        )
        register(
                "processauthmessage",
                BankingCommandFactory(18)
        )
        register(
                "setfacetsurl",
                SecurityCommandFactory(18)
        )
        register(
                "discovercapabilities",
                DeviceCommandFactory(16)
        )
        register(
                "discoverbiometriccapabilities",
                AnalyticsCommandFactory(19)
        )
        register(
                "hassuitableauthenticator",
                LoggerDefinition(19)
        )
        register(
                "setquickauthenabled",
                PluginCommandFactory(23)
        )
        register(
                "quickauthdata",
                BankingCommandFactory(19)
        )
        register(
                "setexternaldeviceId",
                SecurityCommandFactory(19)
        )
        register(
                "getfacetsurl",
                DeviceCommandFactory(17)
        )
    }

    // Creates an instance without registering any commands.
    constructor(marker: Int) : super()
}
