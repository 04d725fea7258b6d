/*
 * Fills the login error modal when its reaction runs. It casts the component to
 * LoginErrorModalsComponent, sets a generic error modal as the SelveNexManager state, then binds
 * that manager to the owning reaction's activity.
 */
package login2

import androidx.fragment.app.FragmentActivity
import channel.ChannelReactions
import app.inject.SelveNexFactory

internal class SelveNexCallback<C, P>(private val reactionOwner: AkamaiInterceptorReaction) : ChannelReactions.Reaction<Any?, Any?> {
    override fun onReaction(
        component: Any?,
        payload: Any?,
    ) {
        val errorModals = component!! as LoginErrorModalsComponent
        // The owner's activity must be a FragmentActivity, or this cast throws.
        val activity = this@SelveNexCallback.reactionOwner.activity as FragmentActivity
        val contentUI = SelveNexFactory.genericErrorModal()
        errorModals.selveNexComponent.updateState(contentUI)
        errorModals.selveNexComponent.bindActivity(activity)
    }
}
