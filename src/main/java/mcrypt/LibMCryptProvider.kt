package mcrypt

import com.rensatec.encryptionplugin.contract.Injections

/** The encryption commands' name for the plugin's injections, under which the plugin registers them. */
typealias LibMCryptProvider = Injections
