/*
 * Builds the list of reactions that the login screen binds. It is a function object, so
 * LoginReactionsDelegate can hand it to lazy and build the list only on first use. Every entry
 * shares that delegate's baseReaction, and the activity goes only to the entries that take one.
 * BiometricLoginReaction is nested in LoginAnalyticsReaction, which binds it before its own
 * channels.
 */
package login2

import app.reaction.ReactionAction
import app.login.handlers.BiometryScreenResolver
import app.login.reaction.BiometricLoginReaction
import app.login.reaction.LoginReactionBinder
import com.rensatec.glomohybrid.login.R

internal class DelegateListFactory(
    private val component: LoginReactionsDelegate,
): () -> List<ReactionAction> {
    override fun invoke(): List<ReactionAction> {
        return with(component) {
            listOf<ReactionAction>(
                LoginAnalyticsReaction(
                    baseReaction,
                    listOf(
                        BiometricLoginReaction(baseReaction),
                    ),
                ),
                LoginViewModelDelegate(baseReaction),
                AkamaiInterceptorReaction(baseReaction, activity),
                BiometricsReaction(
                    baseReaction = baseReaction,
                    activity = activity,
                    componentId = "biometrics",
                ),
                LoginReactionBinder(
                    baseReaction,
                    activity,
                    R.id.loaderView.toString(),
                    BiometryScreenResolver(),
                ),
            )
        }
    }
}
