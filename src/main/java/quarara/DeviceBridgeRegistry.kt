/*
 * Builds a command table for a device bridge by registering lowercase command names against
 * factory objects, through the register method of its Action2 base. The int constructor registers
 * one group chosen by kind: device id, scanning, location, storage with secure variants, or
 * cryptography. The no-arg constructor registers device and environment queries. Each constructor
 * registers exactly one group, so callers needing several groups construct several registries.
 */
package quarara

import command.Action2
import app.plugin.factory.AnalyticsCommandFactory
import app.plugin.factory.BankingCommandFactory
import app.plugin.factory.DeviceCommandFactory
import app.plugin.factory.LoggerDefinition
import app.plugin.factory.PluginCommandFactory
import app.plugin.factory.SecurityCommandFactory

class DeviceBridgeRegistry : Action2 {

    // The kind selects which group of handlers gets registered.
    constructor(kind: Int) : super() {
        // Values 1 to 4 pick their own groups, and every other value, including 0 and negatives,
        // reaches the else branch. So kind 7 registers the 18 cryptography commands, and an
        // unexpected kind quietly yields that group instead of failing.
        when (kind) {
            1 -> {
                // Kind 1 registers only deviceid, a different name from the getdeviceid entry of
                // the no-arg constructor.
                register("deviceid", PluginCommandFactory(10))
            }
            2 -> {
                register("canscan", LoggerDefinition(12))
                register("scan", PluginCommandFactory(13))
            }
            3 -> {
                // Location group of nine commands, including a watchlocation and
                // clearwatchlocation pair and conversions between coordinates and addresses.
                register("clearwatchlocation", AnalyticsCommandFactory(14))
                register("getaddressfromlocation", LoggerDefinition(15))
                register("getcurrentposition", PluginCommandFactory(17))
                register("getlocationfromaddress", BankingCommandFactory(15))
                register("promptforlocationservice", SecurityCommandFactory(15))
                register("watchlocation", DeviceCommandFactory(13))
                register("islocationserviceenabled", AnalyticsCommandFactory(15))
                register("coordinatestoopenlocation", LoggerDefinition(16))
                register("openlocationtocoordinates", PluginCommandFactory(18))
            }
            4 -> {
                // Storage group of nine commands: plain get, set, remove and clear, plus secure
                // get and set, secure key invalidation, and hardware and biometric capability
                // checks.
                register("get", AnalyticsCommandFactory(17))
                register("set", LoggerDefinition(17))
                register("remove", PluginCommandFactory(20))
                register("clear", BankingCommandFactory(17))
                register("getsecure", SecurityCommandFactory(17))
                register("setsecure", DeviceCommandFactory(15))
                register("invalidatesecurekey", AnalyticsCommandFactory(18))
                register("issecurehardware", LoggerDefinition(18))
                register("isbiometricavailable", PluginCommandFactory(21))
            }
            else -> {
                // Cryptography group of 18 commands: PIN cipher operations, RSA, symmetric keys
                // and encryption, hashing, HMAC, salt, base64 and hex conversion, and JWE.
                register("pincipherpublickeymodulus", BankingCommandFactory(7))
                register("pincipherencryptfromconfig", AnalyticsCommandFactory(9))
                register("pincipherencrypt", LoggerDefinition(8))
                register("pincipherdecrypt", PluginCommandFactory(8))
                register("rsaencrypt", BankingCommandFactory(9))
                register("rsadecrypt", SecurityCommandFactory(9))
                register("rsakeypair", DeviceCommandFactory(10))
                register("symmetrickey", AnalyticsCommandFactory(10))
                register("encrypt", LoggerDefinition(9))
                register("decrypt", PluginCommandFactory(9))
                register("hash", SecurityCommandFactory(7))
                register("hmac", DeviceCommandFactory(8))
                register("salt", AnalyticsCommandFactory(8))
                register("base64tohex", LoggerDefinition(7))
                register("hextobase64", PluginCommandFactory(7))
                register("jwegeneratersajwk", BankingCommandFactory(8))
                register("jwedecrypt", SecurityCommandFactory(8))
                register("jweencrypt", DeviceCommandFactory(9))
            }
        }
    }

    /**
     * Registers 33 device information queries covering version, hardware, locale, time, screen,
     * connectivity and security status. None of the kind groups are included, so a registry built
     * this way has no entry for, say, scan.
     */
    constructor() : super() {
        // A new factory is created for every registration, so two registries never share factory
        // instances, even where class and argument match.
        register("getapplicationversion", DeviceCommandFactory(2))
        register("getwebviewversion", SecurityCommandFactory(3))
        register("getdevicemodel", BankingCommandFactory(5))
        register("getsystemproperties", LoggerDefinition(5))
        register("getplatform", PluginCommandFactory(6))
        register("getmanufacturer", BankingCommandFactory(6))
        register("getbatterylevel", SecurityCommandFactory(6))
        register("getbrightnesslevel", DeviceCommandFactory(7))
        register("getcountry", AnalyticsCommandFactory(7))
        register("getcurrentdate", LoggerDefinition(6))
        register("getlanguage", AnalyticsCommandFactory(2))
        register("getnetworktype", LoggerDefinition(1))
        register("getscreenorientation", PluginCommandFactory(2))
        register("getprovidername", BankingCommandFactory(2))
        register("getramusage", SecurityCommandFactory(2))
        register("getregion", DeviceCommandFactory(3))
        register("getstorageusage", AnalyticsCommandFactory(3))
        register("getcurrenttime", LoggerDefinition(2))
        register("gettimezone", PluginCommandFactory(3))
        register("getscreendimensions", BankingCommandFactory(3))
        register("isscreenlocked", DeviceCommandFactory(4))
        register("isautomaticdateandtime", AnalyticsCommandFactory(4))
        register("isautomaticzoneenabled", LoggerDefinition(3))
        register("isbluetoothenabled", PluginCommandFactory(4))
        register("ismicrophonepresent", BankingCommandFactory(4))
        register("getnfcstatus", SecurityCommandFactory(4))
        register("getcurrentsystemtheme", DeviceCommandFactory(5))
        register("isgoogleplayservicesavailable", AnalyticsCommandFactory(5))
        register("gettruetime", LoggerDefinition(4))
        register("getdeviceid", PluginCommandFactory(5))
        register("isdevicesecure", SecurityCommandFactory(5))
        register("getcollidefingerprint", DeviceCommandFactory(6))
        register("iswifisecure", AnalyticsCommandFactory(6))
    }
}
