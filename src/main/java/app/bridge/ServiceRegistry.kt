/*
 * Builds a command registry holding one of four fixed sets of command names, each name bound to a
 * factory instance when the registry is constructed. Several sets reuse the same factory class
 * with a different integer argument, so a command is identified by a class-and-number pair rather
 * than by the class alone. The no-argument constructor registers nothing and leaves filling to the
 * caller, as ScreenshotPlugin does.
 */
package app.bridge

import command.Action2
import app.plugin.factory.AnalyticsCommandFactory
import app.plugin.factory.BankingCommandFactory
import app.plugin.factory.DeviceCommandFactory
import app.plugin.factory.PluginCommandFactory
import app.plugin.factory.SecurityCommandFactory
import app.plugin.factory.TokenCommandFactory

class ServiceRegistry : Action2 {
    // The number selects which command set gets registered
    constructor(kind: Int) : super() {
        // Any kind other than 1, 2 or 3, including 0 or a negative value, takes the else branch;
        // ServiceRegistry(7), for example, gets the eight token commands.
        when (kind) {
            // Kind 1 registers the five openby commands, by name, identifier, URL, base64 and
            // path.
            1 -> {
                register(
                    "openbyname",
                    AnalyticsCommandFactory(12)
                )
                register(
                    "openbyidentifier",
                    TokenCommandFactory(11)
                )
                register(
                    "openbyurl",
                    PluginCommandFactory(12)
                )
                register(
                    "openbybase64",
                    BankingCommandFactory(12)
                )
                register(
                    "openbypath",
                    SecurityCommandFactory(12)
                )
            }
            // Kind 2 registers the marketing cloud id lookup and the privacy status getter and
            // setter.
            2 -> {
                register(
                    "getmarketingcloudid",
                    PluginCommandFactory(14)
                )
                register("getprivacystatus", BankingCommandFactory(13))
                register(
                    "setprivacystatus",
                    SecurityCommandFactory(13)
                )
            }
            // Kind 3 holds a single command; PlusTIPlugin passes 3, so its registry offers only
            // getfingerprint.
            3 -> {
                register("getfingerprint", SecurityCommandFactory(21))
            }
            else -> {
                register(
                    "createclient",
                    BankingCommandFactory(10)
                )
                register(
                    "activatetoken",
                    SecurityCommandFactory(10)
                )
                register(
                    "generateactivationform",
                    DeviceCommandFactory(11)
                )
                register(
                    "generateotp",
                    AnalyticsCommandFactory(11)
                )
                register(
                    "gettokenids",
                    TokenCommandFactory(10)
                )
                register(
                    "getactivatedtokensdetail",
                    PluginCommandFactory(11)
                )
                register(
                    "deletetoken",
                    BankingCommandFactory(11)
                )
                register(
                    "setdefaultocrasuite",
                    SecurityCommandFactory(11)
                )
            }
        }
    }

    // Empty registry; callers register their own commands
    constructor() : super()
}
