package videocapture

import commands.Action

/**
 * Registers the command names this action accepts, each with a factory that makes a new command
 * per call.
 */
class VideoCaptureCommands : Action() {
    init {
        register("launchvideocapture", { LaunchVideoCaptureCommand() })
        register("stopvideocapture", { StopVideoCaptureCommand() })
        register("getversion", { GetVersionCommand() })
        register("getconfigurationkeys", { GetConfigurationKeysCommand() })
    }
}
