/*
 * Top-level login reaction that binds the full set of login delegates, then its own view-model
 * channels. The delegate list comes from DelegateListFactory through lazy, so it is built on the
 * first bind() and reused after that. Change-user goes to ViewModelCallback, app-session-close to
 * a NavigationEventHandler, and the temporal password action on a private view-model channel to a
 * ScreenEventHandler.
 */
package login2

import android.app.Activity
import app.channel.reaction.ChannelLauncher
import app.channels.EventChannels
import events2.NavigationEventHandler
import events2.ScreenEventHandler
import app.reaction.ReactionAction
import app.util4.bindAll
import login.viewmodel.LoginViewModel

internal class LoginReactionsDelegate(
    baseReaction: LoginReaction,
    val activity: Activity,
): ReactionAction {
    /**
     * Kept as a ChannelLauncher because DelegateListFactory reads it from this instance and gives
     * it to every delegate.
     */
    val baseReaction: ChannelLauncher = baseReaction

    /**
     * The factory receives this during construction, but lazy delays calling it until bind() reads
     * value, by which time activity and baseReaction are set.
     */
    private val lazyDelegates =
        lazy(
            DelegateListFactory(this),
        )
    override fun bind() {
        lazyDelegates.value.bindAll()
        with(baseReaction) {
            then(
                EventChannels.changeUser.value,
            ).apply {
                tag = "login-view-model"
                delay = 0
                doReaction(ViewModelCallback<Any, Any>())
            }

            then(
                EventChannels.appSessionClose.value,
            ).apply {
                tag = "login-view-model"
                doReaction(NavigationEventHandler(7))
            }
            createPrivateChannel("login-view-model").then(LoginViewModel.navigateTemporalPasswordAction).apply {
                tag = "login-view-model"
                addReaction(ScreenEventHandler(7))
            }
        }
    }
}
