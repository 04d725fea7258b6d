/*
 * Command table that maps four lowercase command names, through Action2's register, to factory
 * objects, each built with its own integer argument.
 */
package app.xpress

import command.Action2
import app.plugin.factory.AnalyticsCommandFactory
import app.plugin.factory.BankingCommandFactory
import app.plugin.factory.DeviceCommandFactory
import app.plugin.factory.SecurityCommandFactory

class XpressCommands : Action2() {
    init {
        register("isstarted", BankingCommandFactory(22))
        register("startcapturing", SecurityCommandFactory(24))
        register("stopcapturing", DeviceCommandFactory(25))
        register("getversion", AnalyticsCommandFactory(29))
    }
}
