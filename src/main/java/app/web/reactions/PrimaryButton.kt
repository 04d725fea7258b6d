package app.web.reactions

import android.app.Activity
import app.inject.BiometricsPromptFactory
import app.reaction.ReactionComponent
import app.subscription.SubscriptionBuilder
import app.webchannel.WebChannel
import biometric.AuthenticationResult
import biometric.BiometricAuthPrompt
import channel.reaction.ReactionHandler

/**
 * The web screen's biometric prompt (component [componentId]): the page's authentication request
 * shows it, and its answer goes to the web content under the component's name.
 */
internal class PrimaryButton(
    controller: IxleNiaController,
    activity: Activity,
    componentId: String,
) : ReactionComponent(controller, activity, componentId) {

    override fun bind() {
        super.bind()
        val component = BiometricAuthPrompt(activity, componentId)
        component.setParams(BiometricsPromptFactory.buildPromptParams())
        baseReaction.addComponent(component)
    }

    override fun SubscriptionBuilder<*>.configure(): SubscriptionBuilder<*> = apply {
        tag = "web-dispatcher"
        delay = 0
        doReaction(object : ReactionHandler {
            override fun handle(c: Any?, p: Any?) =
                (c as WebChannel).post(mapOf("success" to (p is AuthenticationResult.Success)), this@PrimaryButton.componentId)
        })
    }
}
