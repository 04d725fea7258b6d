package login2

import channel.ChannelReactions
import livedata.SingleEvent
import loginviewmodel.BaseLoginViewModel
import router.RouteDestination

import com.rensatec.glomohybrid.base.navigation.NavigationMode

/**
 * Wrapped in SingleEvent so the ixlenia navigation is consumed once, not replayed on re-observe.
 */
class ShowIxleNiaReaction : ChannelReactions.Reaction<BaseLoginViewModel, Any?> {
    override fun onReaction(component: BaseLoginViewModel, data: Any?) {
        component.navigation.value = SingleEvent(RouteDestination("ixlenia", NavigationMode.DEFAULT))
    }
}
