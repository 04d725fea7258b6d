/*
 * Plugin named SocialSharing that exposes a single share command.
 */
package app.socialsharing

import app.share.ShareUtil
import command.Action2
import plugin.Plugin

class SocialSharingPlugin : Plugin() {
    /**
     * Created once with the plugin and passed to the share factory on every createCommands call.
     */
    private val shareUtil: ShareUtil = ShareUtil()

    /**
     * Builds a new Action2 on each call, but every table reuses the shareUtil field.
     */
    override fun createCommands(): Action2 {
        val commands: Action2 = Action2()
        commands.register("share", ShareCommandFactory(shareUtil))
        return commands
    }

    override fun getName(): String = "SocialSharing"
}
