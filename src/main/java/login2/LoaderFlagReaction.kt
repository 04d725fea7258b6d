/*
 * Clears the given LoginReaction's loaderShown flag, so its onStop no longer hides the loader;
 * router and data are unused.
 */
package login2

import channel.ChannelReactions
import app.landing.viewmodel.Router as RouterComponent

class LoaderFlagReaction(
    val baseReaction: LoginReaction
) : ChannelReactions.Reaction<RouterComponent?, Any?> {
    override fun onReaction(component: RouterComponent?, data: Any?) {
        baseReaction.loaderShown = false
    }
}
