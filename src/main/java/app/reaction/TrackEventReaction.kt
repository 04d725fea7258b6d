package app.reaction

import analytics2.AnalyticsTracker
import channel.ChannelReactions
import cookies.AnalyticsEvent

/** Records [event] on the analytics component ("component-dm-analytics"). */
class TrackEventReaction(private val event: AnalyticsEvent) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        (c as AnalyticsTracker).track(event)
    }
}
