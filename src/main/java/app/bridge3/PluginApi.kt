package app.bridge3

import android.app.Application
import android.content.Context

/**
 * Contract a plugin fulfils so the bridge can query its version, features and settings and
 * configure a capture launch.
 */
interface PluginApi {
    val version: String
    fun getFeatures(application: Application): ArrayList<String>
    fun getSettings(application: Application): Map<String, Any?>
    fun configure (
        launchSydeVioCommand: LaunchSydeVioCommand,
        context : Context,
        arguments: List<String>,
        settings: Map<String, Any?>
    )
    fun initialize(application: Application)

}
