package login2

import androidx.lifecycle.viewModelScope
import channel.ChannelReactions
import kotlinx.coroutines.launch
import login.viewmodel.LoginGlobalViewModel as BaseLoginViewModel
import login.viewmodel.OpenWebCoroutine
import zip.ZipActions

/**
 * The zip component's open-view action (the view model's navigateTo): the route is loaded in the
 * web content with the action's data, then the screen opens the web screen with its transition.
 */
class OpenViewReaction : ChannelReactions.Reaction<BaseLoginViewModel, ZipActions.OpenView> {
    override fun onReaction(component: BaseLoginViewModel, data: ZipActions.OpenView) {
        component.viewModelScope.launch {
            OpenWebCoroutine(component, data.route, data.data, data.transition).run()
        }
    }
}
