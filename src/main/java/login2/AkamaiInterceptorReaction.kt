package login2

import akamai.AkamaiInterceptor
import android.app.Activity
import app.channel.reaction.ChannelLauncher
import app.channels.EventChannels
import app.dalrafen.DalraFenBinding

internal class AkamaiInterceptorReaction(
    private val dalraFen2: ChannelLauncher,
    activity: Activity,
): DalraFenBinding(dalraFen2, activity) {
    /**
     * Logout success and the generic error both call the bot error key; the generic error also
     * opens the error modal.
     */
    override fun bind() {
        val showGenericErrorChannelDefinition = EventChannels.showGenericError
        dalraFen2.wrapSubscription(
            EventChannels.logoutSuccess.value,
        ).apply {
            componentId = "component-dm-akamai-interceptor"
            emit(AkamaiInterceptor.botErrorKey)
        }
        dalraFen2.wrapSubscription(
            showGenericErrorChannelDefinition.value,
        ).apply {
            componentId = "component-dm-akamai-interceptor"
            emit(AkamaiInterceptor.botErrorKey)
        }

        // Kept so that it can be passed with the generic error channel to withChannels below.
        val errorReaction = dalraFen2.then(showGenericErrorChannelDefinition.value).apply {
            tag = "login-error-modals-component"
            delay = 0
            // Passes this reaction so that the callback can reach its activity.
            doReaction(SelveNexCallback<Any, Any>(this@AkamaiInterceptorReaction))
            and()
        }

        with(dalraFen2) {
            errorReaction.withChannels(showGenericErrorChannelDefinition.value)
        }
    }
}
