/*
 * Logs that a logout arrived from the web, ignoring both arguments.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import logging.Logger2

class LogoutLogReaction : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) = Logger2.log("[Logout] received from web")
}
