package app.lanmenex

import app.action.ShareAction
import app.launcher.ActionLauncher
import channel.ChannelReactions

/**
 * Callback that is used by the [LanmeNexReaction]. It launches the market intent for navigation with the store
 * @param reaction Instance of [LanmeNexReaction]
 */
class OpenStoreCallback(private val reaction: LanmeNexReaction) : ChannelReactions.Reaction<Any?, Any?> {
    /**
     * Source must be a non-null ActionLauncher; a null source throws before any intent is started.
     */
    override fun onReaction(source: Any?, data: Any?) {
        (source!! as ActionLauncher).startIntent(reaction.activity, ShareAction.Market(reaction.activity.packageName, null))
    }
}
