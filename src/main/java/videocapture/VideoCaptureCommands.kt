package videocapture

import command.Action2
import videocapture2.QueryCapabilitiesCommand
import videocapture2.ReleaseCameraCommand
import videocapture2.StopRecordingCommand
import videocapture2.VideoCaptureCommand

/**
 * Registers the command names this action accepts, each with a factory that makes a new command
 * per call, built as the command factories build it (launch: DeviceCommandFactory 24, stop:
 * AnalyticsCommandFactory 28, configuration keys: PluginCommandFactory's default).
 */
class VideoCaptureCommands : Action2() {
    init {
        register("launchvideocapture") { VideoCaptureCommand() }
        register("stopvideocapture") { QueryCapabilitiesCommand(Void::class.java, 0) }
        register("getversion") { StopRecordingCommand(Void::class.java, 0) }
        register("getconfigurationkeys") { ReleaseCameraCommand(Void::class.java, 0) }
    }
}
