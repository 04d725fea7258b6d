/*
 * Connects the login screen's bot-error and generic-error handling to the shared ChannelLauncher.
 * bind() wraps the logout-success and show-generic-error channels so that each emits
 * AkamaiInterceptor.botErrorKey under one component id. It then routes show-generic-error to a
 * SelveNexCallback, which fills the component tagged login-error-modals-component with a generic
 * error modal.
 */
package login2

import akamai.AkamaiInterceptor
import android.app.Activity
import app.channel.reaction.ChannelLauncher
import app.channels.EventChannels
import app.dalrafen.DalraFenBinding

internal class AkamaiInterceptorReaction(
    private val launcher: ChannelLauncher,
    activity: Activity,
): DalraFenBinding(launcher, activity) {
    override fun bind() {
        // Read once so that the wrapped subscription and the error reaction below use the same
        // channel definition.
        val showGenericErrorChannelDefinition = EventChannels.showGenericError
        launcher.wrapSubscription(
            EventChannels.logoutSuccess.value,
        ).apply {
            componentId = "component-dm-akamai-interceptor"
            emit(AkamaiInterceptor.botErrorKey)
        }
        launcher.wrapSubscription(
            showGenericErrorChannelDefinition.value,
        ).apply {
            componentId = "component-dm-akamai-interceptor"
            emit(AkamaiInterceptor.botErrorKey)
        }

        val errorReaction = launcher.then(showGenericErrorChannelDefinition.value).apply {
            tag = "login-error-modals-component"
            delay = 0
            doReaction(SelveNexCallback<Any, Any>(this@AkamaiInterceptorReaction))
            and()
        }

        with(launcher) {
            errorReaction.withChannels(showGenericErrorChannelDefinition.value)
        }
    }
}
