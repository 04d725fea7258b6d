/*
 * Builds the SelfieCapture command table by registering, under fixed lowercase service names, a
 * lambda that creates each command object.
 */
package app.selfie3

import command.Action2
import selfie.commands.CleanupCommand
import selfie.commands.GuardedCommand
import selfie.commands.LaunchSelfieCaptureCommand
import selfie.commands.ListCapturesCommand
import selfie.commands.PrepareCommand
import selfie.commands.UpdateChallengeCommand
import com.rensatec.selfiecapture.plugin.command.params.UpdateChallengeParams

class SelfieCaptureMethods : Action2() {

    /**
     * Apart from the launch command, each command is built with a parameter class and 0; only the
     * challenge update takes UpdateChallengeParams, the rest take Void.
     */
    init {
        register(CAPTURE_SELFIE_SERVICE) { LaunchSelfieCaptureCommand() }
        register(STOP_SELFIE_CAPTURE_SERVICE) { GuardedCommand(Void::class.java, 0) }

        register(PHOTO_SELFIE_GET_VERSION) { PrepareCommand(Void::class.java, 0) }
        register(PHOTO_SELFIE_GET_CONFIGURATION_KEYS) { ListCapturesCommand(Void::class.java, 0) }
        register(PHOTO_SELFIE_GET_NEXT_SERVER_CHALLENGE) { CleanupCommand(Void::class.java, 0) }
        register(PHOTO_SELFIE_STORE_NEXT_SERVER_CHALLENGE) { UpdateChallengeCommand(UpdateChallengeParams::class.java, 0) }
    }

    /**
     * These strings are the service names the commands are registered under, so callers must use
     * them exactly.
     */
    companion object {

        private const val CAPTURE_SELFIE_SERVICE = "launchselfiecapture"
        private const val STOP_SELFIE_CAPTURE_SERVICE = "stopselfiecapture"

        private const val PHOTO_SELFIE_GET_VERSION = "getversion"
        private const val PHOTO_SELFIE_GET_CONFIGURATION_KEYS = "getconfigurationkeys"
        private const val PHOTO_SELFIE_GET_NEXT_SERVER_CHALLENGE = "getnextchallenge"
        private const val PHOTO_SELFIE_STORE_NEXT_SERVER_CHALLENGE = "updatechallenge"
    }
}
