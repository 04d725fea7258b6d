/*
 * Funnels many unrelated callback interfaces into one adapter that holds a target object and an
 * integer kind. Each override casts the target and its arguments to the types it expects, then
 * forwards the call. Only accept and handle branch on kind. Every other override ignores kind, so
 * there a wrong target type fails at the first cast. The class keeps no state beyond the two
 * constructor values.
 */
package app.callback

import accessibility.TouchExplorationListener
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.session.AuthTokenDispatcher
import biometric.AuthenticationResult
import biometric.BiometricAuthPrompt
import app.biometric.BiometricState
import callbacks.Callbacks
import camera.CameraCallback
import cellsmessages.CellsMessageHandler
import channel.ChannelSettings
import colorspace.FormFactory
import colorspace.TransferCurve
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFd1cSDK
import com.appsflyer.internal.AFe1zSDK
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.component.dm.headers.interceptor.AccessToken
import com.rensatec.glomoconfig.R
import com.rensatec.glomohybrid.base.PageTransition
import com.google.android.material.search.SearchBar
import com.zenratro.torrinor.activities.TorriNorActivity
import consumers.ValueConsumer
import logging.cells.LogParams
import errors.ErrorNotifier
import events.EventCoordinator
import filters.ResultFilter
import selvenex.SelveNexManager
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import selvenex.model.SelveNexType
import app.infoscreen.viewmodel.ErrorScreenState
import app.inject.ResourceLocator
import login4.LoginManager
import login2.LoginReaction
import app.login.reaction.LoginReactionBinder
import loginview.LoginViewModel
import logging.LoggerCheck
import app.reaction.ReactionComponent
import requests.PluginRequest
import app.plugin.ResultSender
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import app.selfie2.SelfieCaptureFragment
import session.SessionController
import startup.StartupTask
import tasks.TaskContinuation
import tasks.TaskResult
import network.anonymous.token.AnonymousTokenInterceptor
import app.webplugin.WebViewPluginHost
import torrinor.flow.FlowConfigHelper
import torrinor.flow.SharedState

/**
 * Shared callback adapter; [kind] selects the behaviour of the callbacks that serve several call sites.
 */
class CrashReporter(val target: Any?, val kind: Int) :
    Callbacks.PairCallback,
    FormFactory,
    AFd1cSDK,
    ResultFilter,
    Callbacks.ActivityCallback,
    ValueConsumer,
    CameraCallback,
    TouchExplorationListener,
    TaskContinuation {

    /**
     * Branches on kind. Any kind not listed, including 0, 1, 4 or anything above 9, falls to the
     * else branch, which needs an ErrorScreenState target and a non-null map.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                (target as ErrorNotifier.Listener).onError(value as Throwable)
            }
            3 -> {
                // only the types are checked here
                target as LifecyclePage
                value as LoggerCheck?
            }
            5 -> {
                val host = target as WebViewPluginHost
                val pair = value as Pair<*, *>
                val rawRequest = pair.first as String
                val request = pair.second as PluginRequest
                WebViewPluginHost.log("onPluginRequest", LogParams.of(request, "request"))
                // Registered plugins are looked up by request id first. A new plugin is created
                // through the provider registry and passed to registerPlugin only when no plugin
                // is registered and the registry has an entry for that id.
                var plugin = host.plugins[request.id]
                if (plugin == null) {
                    if (host.providerRegistry.providers.containsKey(request.id)) {
                        plugin = host.providerRegistry.providers[request.id]?.invoke()
                        host.registerPlugin(plugin)
                    }
                }
                if (plugin != null) {
                    // Each execution gets its own ResultSender, built from this request's callback
                    // id and the host's bridge.
                    plugin.execute(request.action, request.params, ResultSender(request.callbackId, host.bridge))
                } else {
                    // The fallback listener gets the raw request string, not the parsed request.
                    // If no listener is set, nothing happens.
                    host.listenerHolder.listener?.invoke(rawRequest)
                }
            }
            // Kinds 6 through 9 each assign the value to one property of the target. The nullable
            // casts let null through, so a null value sets the property to null instead of
            // failing.
            6 -> {
                (target as AnonymousTokenInterceptor).headerName = value as String?
            }
            7 -> {
                (target as LoginManager).config = value as Map<*, *>?
            }
            8 -> {
                (target as BiometricAuthPrompt).enabled = value as Boolean?
            }
            9 -> {
                (target as ChannelSettings).channel = value as String?
            }
            else -> {
                val screenState = target as ErrorScreenState
                val map = value as Map<*, *>
                // The map is turned into a property and stored in the screen state under the key
                // "negative-button".
                screenState.setLiveDataValue(PropertiesHelper.Property.fromMap(map), "negative-button")
            }
        }
    }

    /**
     * The enabled flag is not read, so every state change refreshes the capture fragment.
     */
    override fun onStateChanged(enabled: Boolean) {
        (target as SelfieCaptureFragment).refreshCapture()
    }

    override fun continueAfter(task: TaskResult): Any? {
        val activity = target as TorriNorActivity
        val state = SharedState.state
        // The returned value comes only from the settings held by the activity's flow config
        // helper, not from the task result passed in.
        return androidx.preference.a_2.d(FlowConfigHelper.of(activity).settings.value)
    }

    /**
     * Kind 0 starts a startup task, 1 shows a lockout modal, 2 stores and dispatches a token, and
     * any other kind navigates.
     */
    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val task = first as StartupTask
                // The bundle is only type-checked, so the task starts the same way whether or not
                // one was passed.
                second as Bundle?
                task.start()
            }
            1 -> {
                val binder = target as LoginReactionBinder
                first as LoginViewModel?
                second as BiometricState?
                val customTopicModalManager = SelveNexManager()
                customTopicModalManager.updateState(
                    SelveNexState(
                        title = ResourceLocator.resources.value.getResourceString(R.string.half_modal_user_lockout_title),
                        bodyTitle = ResourceLocator.resources.value.getResourceString(R.string.half_modal_user_lockout_title),
                        actionIcon = R.drawable.ic_close_cross,
                        type = SelveNexType.DEFAULT,
                        message = ResourceLocator.resources.value.getResourceString(R.string.half_modal_user_lockout_message),
                        targetIcon = R.drawable.ic_warning_80,
                        primaryButtonText = ButtonConfig(ResourceLocator.resources.value.getResourceString(R.string.half_modal_user_lockout_positive_button))
                    )
                )
                customTopicModalManager.bindActivity(binder.activity as FragmentActivity)
            }
            2 -> {
                val controller = target as SessionController
                val dispatcher = first as AuthTokenDispatcher
                val token = second as AccessToken
                val tokenStore = controller.tokenStore
                // A token without an id is stored under the fixed key "GLOMO", so a second id-less
                // token overwrites the first in the store before it is dispatched.
                tokenStore.tokens[token.id ?: "GLOMO"] = token
                dispatcher.dispatchToken(token)
            }
            else -> {
                val reaction: BaseReactivePage = target as LoginReaction
                val router = first as Router
                val route = second as Route
                // The activity comes from the reaction and the destination from the route's route
                // field. The transition is always slide-from-bottom.
                router.navigate(reaction.mActivity, route.route, PageTransition.SLIDE_FROM_BOTTOM)
            }
        }
    }

    override fun dispatch(activity: Activity, handler: Any?, message: Any?) {
        // The coordinator target is only type-checked. The handler receives the activity together
        // with the message, which may be null.
        target as EventCoordinator
        val messageHandler = handler as CellsMessageHandler
        val cellsMessage = message as CellsMessage?
        messageHandler.handle(activity, cellsMessage)
    }

    /**
     * Worked example with threshold 0.02, linearScale 5, gamma 2, offset 0.1 and scale 2. The
     * boundary is 0.1. An input of 0.05 is below it and gives 0.05 / 5 = 0.01. An input of 0.25 is
     * above it and gives (sqrt(0.25) - 0.1) / 2 = 0.2.
     */
    override fun transform(value: Double): Double {
        val curve = target as TransferCurve
        val scale = curve.scale
        val threshold = curve.threshold
        val linearScale = curve.linearScale
        // inverse of the piecewise transfer curve
        return if (value >= threshold * linearScale) {
            (Math.pow(value, 1.0 / curve.gamma) - curve.offset) / scale
        } else {
            value / linearScale
        }
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1zSDK) {
        AFa1dSDK.b(target as AFa1dSDK, sdk)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val searchBar: View = target as SearchBar
        // The search bar can take focus in touch mode only while touch exploration is enabled, and
        // this is updated on every change.
        searchBar.isFocusableInTouchMode = enabled
    }

    override fun test(value: Any?): Boolean {
        val component = target as ReactionComponent
        val result = value as AuthenticationResult
        // The component is non-null after its cast, so failedComponent is null only for
        // non-failure results, and those return false. A failure with code 5 also returns false.
        val failedComponent = if (result is AuthenticationResult.Failure) component else null
        var matches = false
        if (failedComponent != null) {
            // only the failure codes 1 and 11 pass the filter
            val errorCode = (result as AuthenticationResult.Failure).errorCode
            if (errorCode == 1 || errorCode == 11) {
                matches = true
            }
        }
        return matches
    }
}
