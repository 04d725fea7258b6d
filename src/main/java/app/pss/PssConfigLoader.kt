/*
 * Sets a process-wide security level from the meta-data of a content provider declared in the app
 * manifest, and for any level other than MEDIUM loads a SharedConfiguration from an asset file.
 * Both results live in this object's mutable fields, so loadConfig must run before code reads
 * securityLevel or config, and each call overwrites them. A missing provider or meta-data, or an
 * unreadable or malformed config file, is passed to ErrorReporter.logAndThrow. A missing or
 * unknown level falls back to MEDIUM with a verbose log.
 */
package app.pss

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.provider.ErrorReporter
import app.provider.LogHelper
import kotlinx.serialization.json.Json
import signature.SharedConfiguration

object PssConfigLoader {

    /**
     * Holds MEDIUM until loadConfig sets it.
     */
    var securityLevel = SecurityLevel.MEDIUM
    var config = SharedConfiguration(listOf())

    fun loadConfig(context: Context, providerName : String) {
        val metaData = try {
            val componentName = ComponentName(context.packageName, providerName)
            val packageManager = context.packageManager
            val provider =
                packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA)
            provider.metaData
                ?: ErrorReporter.logAndThrow(null, "No metadata associated with provider: ${componentName.className}")
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Could not find defined provider")
        }
        val configDefinedLevel =
            metaData.getString("com.rensatec.sl.ar.android.storage.pss.provider.security")
        securityLevel = configDefinedLevel?.let {
            try {
                // Any exception from fromString, not only an unknown name, falls back to MEDIUM.
                SecurityLevel.fromString(configDefinedLevel)
            } catch (e: Exception) {
                val default = SecurityLevel.MEDIUM
                LogHelper.logVerbose("Invalid security level defined in manifest file [$it]. Using default value: $default")
                default
            }
        } ?: run {
            val default = SecurityLevel.MEDIUM
            LogHelper.logVerbose("No security level param found. Using default value: $default")
            default
        }
        // With MEDIUM the policy file is never read, and config keeps its empty SecurityPolicy
        // or whatever an earlier load left in it.
        if (securityLevel == SecurityLevel.MEDIUM) {
            return
        }
        try {
            val assets = context.assets
            // Without the meta-data key, the file name defaults to pss.json.
            val configFileName = metaData.getString(
                "com.rensatec.sl.ar.android.storage.pss.provider.config.filename",
                "pss.json"
            )
            val configJson = assets.open(configFileName).bufferedReader().use { it.readText() }
            config = Json.decodeFromString(SharedConfiguration.serializer(), configJson)
        } catch (e: Exception) {
            // configFileName is scoped to the try block, so the name is read again for the error
            // message.
            val filename = metaData.getString(
                "com.rensatec.sl.ar.android.storage.pss.provider.config.filename",
                "pss.json"
            )
            ErrorReporter.logAndThrow(e, "Could not read assets file [$filename]")
        }
    }
}
