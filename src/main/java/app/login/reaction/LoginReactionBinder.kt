/*
 * Wires the biometric-login reaction graph. bind() gets builders from baseReaction, either on a
 * channel (reactTo) or on a component's events (reactToComponent narrowed by then). It sets an
 * optional condition and a target componentId, and closes each builder with react. A builder that
 * calls doReaction and then next() adds a step and continues with reassigned fields for the next
 * step. Many reactions receive this binder, which gives them the activity, loaderViewId and
 * errorScreenUtils.
 */
package app.login.reaction

import android.app.Activity
import androidx.camera.core.b0_2
import app.channel.reaction.ChannelLauncher
import app.channels.BiometryRetryChannels
import app.channels.EventChannels
import app.common.CommonActions
import app.conditions.ErrorConditions
import app.delegate.ReactionMapper
import app.login.functions.LoginFunctions
import app.login.functions.LoginReactions
import app.login.handlers.BiometryScreenResolver
import events2.NavigationEventHandler
import app.reaction.ReactionAction
import app.state.StatePredicates
import biometric.login.BiometricAuthCallback
import biometriclogin.BiometricLoginViewModel

class LoginReactionBinder(
    val baseReaction: ChannelLauncher,
    val activity: Activity,
    val loaderViewId: String,
    errorScreenUtils: BiometryScreenResolver,
) : ReactionAction {

    /**
     * Exposed as a property alongside the val parameters, so reactions given this binder can reach
     * it.
     */
    val errorScreenUtils: BiometryScreenResolver = errorScreenUtils

    // Each builder listens to a channel or component, optionally filtered by `condition`,
    // and forwards to the component named in `componentId`.
    override fun bind() {
        // On a user change, the biometric login component is the first target, with zero delay;
        // the chain then moves to the login view model.
        val changeUser = baseReaction.reactTo(EventChannels.changeUser.value)
        changeUser.componentId = "component-dm-biometriclogin"
        changeUser.delay = 0L
        changeUser.doReaction(OwnerReaction<Any?, Any?>(this))
        // The componentId assigned after next() belongs to the step that react closes, not to the
        // OwnerReaction step above.
        changeUser.next()
        changeUser.componentId = "login-view-model"
        changeUser.react(LoginReactions(3))

        // Two builders listen on this same retry channel, and each has its own condition, one
        // routing to the view model and one to the biometric component.
        val biometryRetryChannel = BiometryRetryChannels.biometryRetryChannel

        val retryToViewModel = baseReaction.reactTo(biometryRetryChannel)
        retryToViewModel.condition = LoginFunctions(7)
        retryToViewModel.componentId = "login-view-model"
        retryToViewModel.react(NavigationEventHandler(3))

        val retryToBiometric = baseReaction.reactTo(biometryRetryChannel)
        retryToBiometric.condition = ErrorConditions(8)
        retryToBiometric.componentId = "component-dm-biometriclogin"
        retryToBiometric.react(b0_2(2))

        // The tap builder below uses the same target and the same LoginRouteReaction(this, 3), so
        // changing one of the two routes makes them diverge.
        val biometricCheck = baseReaction.reactToComponent("login-view-model")
        biometricCheck.then(BiometricAuthCallback.BiometricActions.biometricCheckAction)
        biometricCheck.componentId = "component-dm-biometriclogin"
        biometricCheck.react(LoginRouteReaction(this, 3))

        // The biometric tap (the view model's BiometricAction) starts the authentication as the check does.
        val biometricTap = baseReaction.reactToComponent("login-view-model")
        biometricTap.then(BiometricAuthCallback.BiometricActions.biometricAuthAction)
        biometricTap.componentId = "component-dm-biometriclogin"
        biometricTap.react(LoginRouteReaction(this, 3))

        // Opposite direction: the biometric component's possibleEvent goes back to the view model.
        val biometricLogin = baseReaction.reactToComponent("component-dm-biometriclogin")
        biometricLogin.then(BiometricLoginViewModel.possibleEvent)
        biometricLogin.componentId = "login-view-model"
        biometricLogin.react(LoginRouteReaction(this, 0))

        val clearRetry = baseReaction.reactToComponent("login-view-model")
        clearRetry.then(BiometricAuthCallback.BiometricActions.clearRetryAction)
        clearRetry.componentId = "component-dm-biometriclogin"
        clearRetry.react(BiometryRetryReaction(this, 1))

        // This authenticatedEvent feeds two builders: the loader chain and a separate route to the
        // view model.
        val biometricError = BiometricLoginViewModel.authenticatedEvent

        // The first step targets whatever id the constructor received as loaderViewId, with zero
        // delay and a SessionResetReaction; after next(), a new condition sends LoginReactions(2)
        // to the view model.
        val loader = baseReaction.reactToComponent("component-dm-biometriclogin")
        loader.then(biometricError)
        loader.condition = ErrorConditions(6)
        loader.componentId = loaderViewId
        loader.delay = 0L
        loader.doReaction(SessionResetReaction<Any?, Any?>())
        loader.next()
        loader.condition = LoginReactions(4)
        loader.componentId = "login-view-model"
        loader.react(LoginReactions(2))

        // This builder is independent of the loader chain, so the same event can also reach the
        // view model here under its own condition.
        val errorToViewModel = baseReaction.reactToComponent("component-dm-biometriclogin")
        errorToViewModel.then(biometricError)
        errorToViewModel.condition = LoginFunctions(6)
        errorToViewModel.componentId = "login-view-model"
        errorToViewModel.react(NavigationEventHandler(2))

        // This one view-model action feeds the nine builders below, each with its own condition
        // and a target of the router, the biometric component or analytics.
        val biometricAuth = BiometricAuthCallback.BiometricActions.biometryErrorAction

        val authRoute = baseReaction.reactToComponent("login-view-model")
        authRoute.then(biometricAuth)
        authRoute.condition = ErrorConditions(7)
        authRoute.componentId = "router"
        authRoute.react(BiometryRetryReaction(this, 2))

        val authBiometric = baseReaction.reactToComponent("login-view-model")
        authBiometric.then(biometricAuth)
        authBiometric.condition = LoginReactions(5)
        authBiometric.componentId = "component-dm-biometriclogin"
        authBiometric.react(ExpiredPasswordReaction(this, 1))

        // The router's BiometricErrorReaction step comes first under LoginFunctions(4); after
        // next(), ErrorConditions(4) guards the step to the biometric component.
        val authTrackedRoute = baseReaction.reactToComponent("login-view-model")
        authTrackedRoute.then(biometricAuth)
        authTrackedRoute.condition = LoginFunctions(4)
        authTrackedRoute.componentId = "router"
        authTrackedRoute.doReaction(BiometricErrorReaction(this, 0))
        authTrackedRoute.next()
        authTrackedRoute.condition = ErrorConditions(4)
        authTrackedRoute.componentId = "component-dm-biometriclogin"
        authTrackedRoute.react(BiometryRetryReaction(this, 0))

        // The analytics component gets the first step, and the biometric component follows after
        // next() under a different condition.
        val authAnalytics = baseReaction.reactToComponent("login-view-model")
        authAnalytics.then(biometricAuth)
        authAnalytics.condition = LoginReactions(3)
        authAnalytics.componentId = "component-dm-analytics"
        authAnalytics.doReaction(LoginReactions(1))
        authAnalytics.next()
        authAnalytics.condition = LoginFunctions(5)
        authAnalytics.componentId = "component-dm-biometriclogin"
        authAnalytics.react(BiometricErrorReaction(this, 1))

        val authRetryRoute = baseReaction.reactToComponent("login-view-model")
        authRetryRoute.then(biometricAuth)
        authRetryRoute.condition = ErrorConditions(5)
        authRetryRoute.componentId = "router"
        authRetryRoute.react(LoginRouteReaction(this, 1))

        val authErrorRoute = baseReaction.reactToComponent("login-view-model")
        authErrorRoute.then(biometricAuth)
        authErrorRoute.condition = ReactionMapper(2)
        authErrorRoute.componentId = "router"
        authErrorRoute.react(ExpiredPasswordReaction(this, 0))

        // BiometricErrorReaction(this, 0) also appears in the first step of authTrackedRoute, so
        // the router can receive it through either builder.
        val authErrorScreen = baseReaction.reactToComponent("login-view-model")
        authErrorScreen.then(biometricAuth)
        authErrorScreen.condition = StatePredicates(4)
        authErrorScreen.componentId = "router"
        authErrorScreen.react(BiometricErrorReaction(this, 0))

        val authSettingsRoute = baseReaction.reactToComponent("login-view-model")
        authSettingsRoute.then(biometricAuth)
        authSettingsRoute.condition = b0_2(5)
        authSettingsRoute.componentId = "router"
        authSettingsRoute.react(LoginRouteReaction(this, 2))

        val authErrorBiometric = baseReaction.reactToComponent("login-view-model")
        authErrorBiometric.then(biometricAuth)
        authErrorBiometric.condition = ReactionMapper(3)
        authErrorBiometric.componentId = "component-dm-biometriclogin"
        authErrorBiometric.react(ExpiredPasswordReaction(this, 1))

        // Within bind, the close action goes only to the biometric component, not to the router.
        val close = baseReaction.reactToComponent("login-view-model")
        close.then(CommonActions.closeAction)
        close.componentId = "component-dm-biometriclogin"
        close.react(NavigationEventHandler(1))

        val clearBiometricAvailable = baseReaction.reactToComponent("login-view-model")
        clearBiometricAvailable.then(BiometricAuthCallback.BiometricActions.clearBiometricAvailableAction)
        clearBiometricAvailable.componentId = "component-dm-biometriclogin"
        clearBiometricAvailable.react(b0_2(1))
    }
}
