/*
 * Wires the login page's event graph. initComponents subscribes to channels, views and component
 * ids, and routes each event to a target id such as "login", "login-view-model", "router", the
 * login and customer data managers or the zip actions component, through this package's small
 * Reaction classes. A login request goes from the view model to the login data manager, whose
 * success or error returns to the view model, while loader, zip and biometry events steer
 * navigation. publish copies each UI action to the page's ZipActions before normal publishing, and
 * onStop hides the loader unless a LoaderFlagReaction has cleared loaderShown.
 */
package login2

import android.annotation.SuppressLint

import androidx.camera.core.b0_2

import app.channel.reaction.ChannelLauncher as BaseReaction
import bridge.CellsBridgeRegistrar
import channel.ChannelReactions
import app.channels.EventChannels as CellsChannels
import app.channels.AppReadyChannels
import channels.CoreChannels
import conditions.ReactionConditions
import customer.CustomerComponent as CustomerDataManager
import selvenex.SelveNexManager as SelveNexComponent
import handlers.CustomerHandlers
import handlers.FraudHandlers
import lambdas.ReactionActions
import lambdas.ReactionCallbacks
import lambdas.ReactionHandlers
import app.reaction.ReactionAction as ComponentsLauncher
import app.util4.bindAll
import ui.viewmodel.StepperViewModel
import loginevents.LoginViewModelEvents
import app.login.LoginErrorReaction as LoginSelveNexView
import login4.LoginManager as LoginDataManager
import logging.Logger
import app.subscription.SubscriptionBuilder
import reactioncore.RouterHandlers
import app.cells.host.CacheRegistry as ComponentRegistry
import app.landing.viewmodel.Router as RouterComponent
import shortcut.ShortcutComponentLauncher as ShortcutLauncher
import app.navigation2.NavigationEvents as ToolbarEvents
import app.web.WebBridge
import biometric.login.BiometricAuthCallback
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory as ApplicationViewModelFactory
import zip.ZipActions

import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.infoscreen.biometric.RetryBiometricAuthActivity
import com.rensatec.glomohybrid.login.R
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class LoginReaction(
    val selveNexComponent: SelveNexComponent
) : BaseReaction() {

    // Cleared once the router reacts, so the loader is no longer hidden on stop
    var loaderShown = true

    /**
     * Lazy because the activity is only usable once the reaction is attached, not at construction.
     */
    internal val loginComponent by lazy {
        LoginReactionsDelegate(this, activity!!)
    }

    /**
     * Held as the Lazy itself rather than delegated, so initComponents reads value to build the
     * error modals component from this reaction and the selveNex component on first use.
     */
    val errorModalsComponent = lazy<LoginErrorModalsComponent> {
        LoginSelveNexView(this, selveNexComponent)
    }

    /**
     * activity!! throws if the factory is first read before an activity is set.
     */
    val applicationViewModelFactory by lazy {
        ApplicationViewModelFactory(activity!!.application)
    }

    /**
     * Creating this list also creates loginComponent, so activity must already be set when it is
     * first read.
     */
    val reactionList by lazy {
        listOf<ComponentsLauncher>(
            loginComponent,
            LoginComponentsLauncher(this),
            ViewModelSetupDelegate(this),
        )
    }

    @SuppressLint("NewApi")
    override fun initComponents() {
        // The base setup runs first, then the error modals component is added and dismissed at
        // once, so none shows when the page starts.
        super.initComponents()
        val selveNex = errorModalsComponent.value
        addComponent(selveNex)
        selveNex.onDismiss()
        // Registered under the same id that the zip subscriptions below react to and target.
        addComponentById(ZipActions(0), "component-zip-actions")

        // Republishes user life points from the channel to the view model as its lifePointsUpdated
        // event.
        val lifePointsBuilder = reactToChannelAsProvider(CellsChannels.userLifePoints.value)
        lifePointsBuilder.targetId = "login-view-model"
        lifePointsBuilder.publish(LoginViewModelEvents.lifePointsUpdated)

        // The rate-app channel is handled on the login activity target and the main channel on the
        // view model, each by a numbered action.
        val rateAppBuilder = reactToChannel(CellsChannels.nativeRateApp.value)
        rateAppBuilder.targetId = "login"
        rateAppBuilder.doAction(ReactionActions(5))

        val mainChannelBuilder = reactToChannel(CoreChannels.mainChannel)
        mainChannelBuilder.targetId = "login-view-model"
        mainChannelBuilder.doAction(ReactionCallbacks(8))

        // Reading reactionList here is its first use, which is what creates loginComponent while
        // the activity is available.
        reactionList.bindAll()

        // Web messages from the web controller go to the cells dispatcher component, but only when
        // the condition set on the builder allows them.
        val ixleNiaBuilder = reactTo("component-id-cells-web-controller")
        ixleNiaBuilder.then(WebBridge.onWebMessageEvent)
        ixleNiaBuilder.condition = ReactionHandlers(14)
        ixleNiaBuilder.targetId = "component-id-cells-dispatcher"
        ixleNiaBuilder.doComponentReaction("component-id-cells-dispatcher", true, null, ReactionConditions(14))

        // Needs the activity, so it works only once the reaction is attached.
        CellsBridgeRegistrar.register(this, activity!!)

        // A login request from the view model fans out, in this order, to DoLoginReaction on the
        // login data manager, the LoginButtonTapped intent, hiding the keyboard on the activity, a
        // no-op on the activity, showing the loader, and clearing loaderShown on the router.
        val loginBuilder = reactTo("login-view-model")
        loginBuilder.then(LoginViewModelEvents.loginRequested)
        loginBuilder.targetId = "component-dm-login"
        loginBuilder.delay = 0L
        loginBuilder.doReaction(DoLoginReaction())
        loginBuilder.and()
        loginBuilder.targetId = "login-view-model"
        loginBuilder.delay = 0L
        loginBuilder.doReaction(LoginStartReaction())
        loginBuilder.and()
        loginBuilder.targetId = "login"
        loginBuilder.delay = 0L
        loginBuilder.doReaction(LoginActivityRefreshReaction())
        loginBuilder.and()
        addLoginActivityReaction(loginBuilder, true)
        loginBuilder.and()
        loginBuilder.targetId = "login-view-model"
        loginBuilder.delay = 0L
        loginBuilder.doReaction(ShowLoginBottomSheetReaction())
        loginBuilder.and()
        loginBuilder.targetId = "router"
        loginBuilder.delay = 0L
        loginBuilder.doReaction(LoaderFlagReaction(this))

        // The toolbar's back button becomes a back press on the login activity.
        val toolbarBuilder = reactToView(R.id.loginToolbar)
        toolbarBuilder.then(ToolbarEvents.BACK_BUTTON_CLICK)
        toolbarBuilder.targetId = "login"
        toolbarBuilder.delay = 0L
        toolbarBuilder.doReaction(BackPressedReaction())

        // A successful login hands the response to the view model through LoginSuccessReaction.
        val loginSuccessBuilder = reactTo("component-dm-login")
        loginSuccessBuilder.then(LoginDataManager.loginSuccessEvent)
        loginSuccessBuilder.targetId = "login-view-model"
        loginSuccessBuilder.delay = 0L
        loginSuccessBuilder.doReaction(LoginSuccessReaction())

        // On a login error the loader is hidden first, then the view model gets the exception,
        // then the activity gets a no-op reaction.
        val loginErrorBuilder = reactTo("component-dm-login")
        loginErrorBuilder.then(LoginDataManager.loginErrorEvent)
        loginErrorBuilder.targetId = "login-view-model"
        loginErrorBuilder.delay = 0L
        loginErrorBuilder.doReaction(HideBottomSheetReaction())
        loginErrorBuilder.and()
        loginErrorBuilder.targetId = "login-view-model"
        loginErrorBuilder.delay = 0L
        loginErrorBuilder.doReaction(LoginErrorReaction())
        loginErrorBuilder.and()
        addLoginActivityReaction(loginErrorBuilder, false)

        // A biometry error raised by the view model is handled on the view model itself.
        val viewModelBuilder = reactTo("login-view-model")
        viewModelBuilder.then(BiometricAuthCallback.BiometricActions.biometryErrorAction)
        viewModelBuilder.targetId = "login-view-model"
        viewModelBuilder.doReaction(ReactionHandlers(3))

        // A customer load error is handled by both the view model and the login data manager.
        val customerErrorBuilder = reactTo("component-dm-customer")
        customerErrorBuilder.then(CustomerDataManager.errorEvent)
        customerErrorBuilder.targetId = "login-view-model"
        customerErrorBuilder.doReaction(CustomerHandlers(8))
        customerErrorBuilder.and()
        customerErrorBuilder.targetId = "component-dm-login"
        customerErrorBuilder.doReaction(ReactionHandlers(4))

        // When the zip completes, the router logs it and the view model then runs an action.
        val zipCompletedBuilder = reactTo("component-zip-actions")
        zipCompletedBuilder.then(ZipActions.zipCompleted)
        zipCompletedBuilder.targetId = "router"
        zipCompletedBuilder.delay = 0L
        zipCompletedBuilder.doReaction(ZipCompletedCallback())
        zipCompletedBuilder.and()
        zipCompletedBuilder.targetId = "login-view-model"
        zipCompletedBuilder.doAction(b0_2(6))

        // A failed zip only logs the failure message through the router.
        val zipFailedBuilder = reactTo("component-zip-actions")
        zipFailedBuilder.then(ZipActions.zipFailed)
        zipFailedBuilder.targetId = "router"
        zipFailedBuilder.delay = 0L
        zipFailedBuilder.doReaction(ZipErrorCallback())

        val zipCachedBuilder = reactTo("component-zip-actions")
        zipCachedBuilder.then(ZipActions.zipCached)
        zipCachedBuilder.targetId = "login-view-model"
        zipCachedBuilder.doAction(ReactionActions(4))

        // The zip's open-view event lets the view model open the requested view.
        val openViewBuilder = reactTo("component-zip-actions")
        openViewBuilder.then(ZipActions.openViewEvent)
        openViewBuilder.targetId = "login-view-model"
        openViewBuilder.doReaction(OpenViewReaction())

        // When the loader is ready the loader flag is cleared before navigating to ixlenia, so
        // onStop no longer hides the loader.
        val loaderBuilder = reactToView(R.id.loaderView)
        loaderBuilder.then(StepperViewModel.lastStepFinish)
        addLoginActivityReaction(loaderBuilder, false)
        loaderBuilder.and()
        loaderBuilder.targetId = "router"
        loaderBuilder.delay = 0L
        loaderBuilder.doReaction(LoaderFlagReaction(this))
        loaderBuilder.and()
        loaderBuilder.targetId = "login-view-model"
        loaderBuilder.delay = 0L
        loaderBuilder.doReaction(ShowIxleNiaReaction())
        loaderBuilder.and()
        registerReaction(loaderBuilder)

        // Navigation keys from the view model go to the router through RouterHandlers bound to
        // this reaction.
        val infoScreenBuilder = reactTo("login-view-model")
        infoScreenBuilder.then(RouterComponent.navigateKey)
        infoScreenBuilder.targetId = "router"
        infoScreenBuilder.doReaction(RouterHandlers(this, 3))

        // When the condition allows a launched shortcut, the view model first navigates to
        // atmLocator, then the launcher's pending shortcut is reset to NONE.
        val shortcutBuilder = reactTo("shortcut-component-launcher")
        shortcutBuilder.then(ShortcutLauncher.shortcutLaunched)
        shortcutBuilder.onlyIf(ReactionHandlers(13))
        shortcutBuilder.targetId = "login-view-model"
        shortcutBuilder.delay = 0L
        shortcutBuilder.doReaction(ResetAtmLocatorReaction())
        shortcutBuilder.and()
        shortcutBuilder.targetId = "shortcut-component-launcher"
        shortcutBuilder.delay = 0L
        shortcutBuilder.doReaction(ResetBiometryStateReaction())

        // The activity's started event is used twice: to set up shortcuts under a condition, and
        // to publish to the pageVisible channel.
        val loginActivityEvent = LoginActivity.STARTED_EVENT
        val shortcutActivationBuilder = reactTo("login")
        shortcutActivationBuilder.then(loginActivityEvent)
        shortcutActivationBuilder.onlyIf(ReactionConditions(13))
        shortcutActivationBuilder.configureShortcut(false)

        val publishBuilder = reactTo("login")
        publishBuilder.then(loginActivityEvent)
        publishTo(publishBuilder, arrayOf(CellsChannels.pageVisible.value))

        // LoginComponentsLauncher also subscribes to this success event, with
        // LaunchCustomerLoadReaction, so one loaded customer triggers both handlers on the view
        // model.
        val customerLoadedBuilder = reactTo("component-dm-customer")
        customerLoadedBuilder.then(CustomerDataManager.successEvent)
        customerLoadedBuilder.targetId = "login-view-model"
        customerLoadedBuilder.doReaction(ReactionHandlers(5))

        // Once the app-start-ready channel fires, the zip actions component reacts.
        val ixleNiaChannelBuilder = reactToChannel(AppReadyChannels.appStartReadyChannel)
        ixleNiaChannelBuilder.targetId = "component-zip-actions"
        ixleNiaChannelBuilder.doReaction(b0_2(7))

        // The retry-biometry screen sends both a retry request and a plain close back to the view
        // model.
        val retryRequestedBuilder = reactTo("biometry-error-retry")
        retryRequestedBuilder.then(RetryBiometricAuthActivity.ACTION_RETRY_AUTH)
        retryRequestedBuilder.targetId = "login-view-model"
        retryRequestedBuilder.doReaction(b0_2(5))

        val retryCancelledBuilder = reactTo("biometry-error-retry")
        retryCancelledBuilder.then(RetryBiometricAuthActivity.SCREEN_CLOSE)
        retryCancelledBuilder.targetId = "login-view-model"
        retryCancelledBuilder.doReaction(ReactionActions(3))

        // The positive button of the biometry error info screen is handled by the view model.
        val biometryErrorBuilder = reactTo("biometry-error")
        val biometryErrorEvent = InfoScreenActivity.POSITIVE_BUTTON_KEY
        biometryErrorBuilder.then(biometryErrorEvent)
        biometryErrorBuilder.targetId = "login-view-model"
        biometryErrorBuilder.doReaction(ReactionCallbacks(7))

        val friendlyFraudBuilder = reactTo("biometry-friendly-fraud")
        val friendlyFraudEvent = InfoScreenActivity.NEGATIVE_BUTTON_KEY
        // Subscribes to friendlyFraudEvent, the negative button of the friendly-fraud info screen.
        friendlyFraudBuilder.then(friendlyFraudEvent)
        friendlyFraudBuilder.targetId = "login-view-model"
        friendlyFraudBuilder.doReaction(FraudHandlers(8))
    }

    /**
     * The page's zip hears the actions of the page's components (the customer loaded, the
     * remembered user stored), some of which it waits for (LoginActivity's list).
     */
    override fun publish(componentId: String, uiAction: String, data: Any?) {
        (ComponentRegistry.lookup(instanceId, ZipActions.ID) as ZipActions?)?.receive(uiAction, data)
        // The zip gets the action before the base publish runs. If no ZipActions is registered for
        // this instance, only the base publish happens.
        super.publish(componentId, uiAction, data)
    }

    override fun onStop() {
        // loaderShown stays true until a LoaderFlagReaction runs, so the loader is hidden on stop
        // only if the login or loader flow has not cleared the flag.
        if (loaderShown) {
            val loaderId = R.id.loaderView
            // Looks the loader up first under this activity's hash code and the view id as a
            // string, and falls back to a lookup by id alone.
            val loader = ComponentRegistry.lookup(
                activity!!.hashCode(), loaderId.toString()
            ) ?: ComponentRegistry.find(loaderId.toString())
            (loader as StepperViewModel).hide()
        }
        super.onStop()
    }

    /**
     * Only logs that the zip completed; the map it carries is ignored.
     */
    class ZipCompletedCallback : ChannelReactions.Reaction<RouterComponent, Map<*, *>?> {
        override fun onReaction(component: RouterComponent, data: Map<*, *>?) {
            Logger.info("[ZipActionsComponent][Login] - Completed")
        }
    }

    /**
     * The message is interpolated as is, so a null error logs as "null".
     */
    class ZipErrorCallback : ChannelReactions.Reaction<RouterComponent, String?> {
        override fun onReaction(component: RouterComponent, data: String?) {
            Logger.info("[ZipActionsComponent][Login] - $data")
        }
    }

    companion object {
        @JvmStatic
        fun addLoginActivityReaction(builder: SubscriptionBuilder<*>, enabled: Boolean): SubscriptionBuilder<*> {
            builder.targetId = "login"
            builder.delay = 0L
            builder.doReaction(LoginActivityNoOpReaction())
            return builder
        }
    }
}
