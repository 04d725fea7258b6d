/*
 * Sends a version string with code 0 to the held ResultSender. It reads the version from a
 * PluginApi when kind is 0, and from a VideoCaptureModule for any other kind.
 */
package app.bridge3

import app.plugin.ResultSender
import videocapture2.VideoCaptureModule

class VersionReplyLambda(val callback: ResultSender, val kind: Int): (Any?) -> Unit {

    override fun invoke(actionable: Any?) {
        when (kind) {
            0 -> {
                val args = actionable as PluginApi
                callback.sendResult(0, args.version)
            }
            else -> {
                val args = actionable as VideoCaptureModule
                callback.sendResult(0, args.version)
            }
        }
    }
}
