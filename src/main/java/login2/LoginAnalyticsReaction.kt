/*
 * Binds the analytics reactions for login. It first binds the delegates it was given, then ties
 * two private channels to reactions tagged for the analytics component. A login track event from
 * the view model starts tracking, and a customer success event records a LOGIN_SUCCESS analytics
 * event.
 */
package login2

import app.channel.reaction.ChannelLauncher
import app.reaction.ReactionAction
import app.reaction.ReactionAdapter
import app.reaction.StartTrackingReaction
import app.reaction.TrackEventReaction
import app.util4.bindAll
import customer.CustomerComponent
import cookies.AnalyticsEvent
import login.viewmodel.LoginGlobalViewModel

internal class LoginAnalyticsReaction(
    private val baseReaction: ChannelLauncher,
    private val pageDelegatorList: List<ReactionAction>,
): ReactionAdapter() {
    override fun bind() {
        // The given delegates are bound first, before this reaction's own channels.
        pageDelegatorList.bindAll()
        with(baseReaction) {
            // Both reactions carry the same analytics tag but listen on private channels created
            // for different components, login-view-model and component-dm-customer.
            createPrivateChannel("login-view-model").then(LoginGlobalViewModel.loginTrackEvent).apply {
                tag = "component-dm-analytics"
                delay = 0
                doReaction(StartTrackingReaction())
            }
            createPrivateChannel("component-dm-customer").then(CustomerComponent.successEvent).apply {
                tag = "component-dm-analytics"
                delay = 0
                doReaction(
                    TrackEventReaction(
                        AnalyticsEvent.LOGIN_SUCCESS
                    )
                )
            }
        }
    }
}
