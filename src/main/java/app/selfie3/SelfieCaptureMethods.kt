package app.selfie3

import app.methods.Action2
import selfie.commands.GetConfigurationKeysCommand
import selfie.commands.GetNextServerChallengeCommand
import selfie.commands.GetVersionCommand
import selfie.commands.LaunchSelfieCaptureCommand
import selfie.commands.StopSelfieCaptureCommand
import selfie.commands.StoreNextServerChallengeCommand

/**
 * Maps each service name to the command that handles it; the names are matched as given, so
 * renaming a constant changes what callers must send.
 */
class SelfieCaptureMethods : Action2() {

    init {
        // The launch and stop services are registered first, then the plain query and store
        // services.
        register(CAPTURE_SELFIE_SERVICE, LaunchSelfieCaptureCommand())
        register(STOP_SELFIE_CAPTURE_SERVICE, StopSelfieCaptureCommand())

        register(PHOTO_SELFIE_GET_VERSION, GetVersionCommand())
        register(PHOTO_SELFIE_GET_CONFIGURATION_KEYS, GetConfigurationKeysCommand())
        register(PHOTO_SELFIE_GET_NEXT_SERVER_CHALLENGE, GetNextServerChallengeCommand())
        register(PHOTO_SELFIE_STORE_NEXT_SERVER_CHALLENGE, StoreNextServerChallengeCommand())
    }

    companion object {

        /**
         * These strings are the external service names and are kept in lowercase.
         */
        private const val CAPTURE_SELFIE_SERVICE = "launchselfiecapture"
        private const val STOP_SELFIE_CAPTURE_SERVICE = "stopselfiecapture"

        private const val PHOTO_SELFIE_GET_VERSION = "getversion"
        private const val PHOTO_SELFIE_GET_CONFIGURATION_KEYS = "getconfigurationkeys"
        private const val PHOTO_SELFIE_GET_NEXT_SERVER_CHALLENGE = "getnextchallenge"
        private const val PHOTO_SELFIE_STORE_NEXT_SERVER_CHALLENGE = "updatechallenge"
    }
}
