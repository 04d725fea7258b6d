/*
 * Collects the names of the system-available features from the application's PackageManager and
 * sends them as a JSON array of strings.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import org.json.JSONArray
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class FeatureFlagsCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val jsonArray = JSONArray()
            for (feature in mApplication.packageManager.systemAvailableFeatures) {
                // Entries with a null name, which PackageManager uses for OpenGL ES version
                // entries, are skipped.
                if (feature.name != null) {
                    jsonArray.put(feature.name)
                }
            }
            callback.sendResult(0, jsonArray)
        }
    }
}
