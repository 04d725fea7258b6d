package app.reaction

import analytics2.AnalyticsTracker
import channel.ChannelReactions
import cookies.AnalyticsEvent

/** Records the analytics event that the login view model sent (its track-login action) on the analytics component. */
class StartTrackingReaction : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        (c as AnalyticsTracker).track(p as AnalyticsEvent)
    }
}
