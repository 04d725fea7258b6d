package login2

import channel.ChannelReactions
import event.ConsumableEvent
import login.viewmodel.LoginGlobalViewModel as BaseLoginViewModel
import app.landing.viewmodel.Route

import com.rensatec.glomohybrid.base.PageTransition

/**
 * Wrapped in a ConsumableEvent so the ixlenia navigation is consumed once, not replayed on re-observe.
 */
class ShowIxleNiaReaction : ChannelReactions.Reaction<BaseLoginViewModel, Any?> {
    override fun onReaction(component: BaseLoginViewModel, data: Any?) {
        component.navigateWithNotificationId.value = ConsumableEvent(Route("ixlenia", PageTransition.NoTransition.NO_TRANSITION))
    }
}
