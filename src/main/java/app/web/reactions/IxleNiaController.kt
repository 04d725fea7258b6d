/*
 * Wires the event routes of the IxleNia screen: setup binds the lazily built reaction handlers,
 * registers component states, maps inputs, attaches reactions to events, registers the bridge and
 * forwards web component events. Each route block names a source or event, sets target to the id
 * of the receiving component and attaches a handler with doReaction or doAction; and() chains a
 * further target onto the same block. The lazy properties read mActivity when first accessed,
 * which happens in setup through bindAll. applyVisibility locks or unlocks the slide menu drawer,
 * posting itself to a Handler when the root layout is not found.
 */
package app.web.reactions

import android.os.Handler
import android.view.View
import androidx.camera.core.b0_2
import bridge.CellsBridgeRegistrar
import bridgeevents.BridgeEvents
import callbacks.SelectorCallback
import callbacks.SelectorReaction
import app.channels.EventChannels
import app.delegate.ActionDispatcher
import app.channels.ExternalWebViewChannels
import app.channels.ScratchcardChannels
import app.filefetcher.FileFetcherComponent
import app.launcher2.ActionLauncherImpl
import app.launcher2.IntentLauncher
import app.handlers.ReactionBinder
import app.reaction.ReactionAction
import app.util4.bindAll
import app.web.WebBridge
import component.ComponentContext
import network2.NetworkClient
import ui.menu.SlideMenuViewModel
import com.rensatec.cellscore.web.activity.WebViewActivity
import com.rensatec.glomohybrid.ixlenia.R
import core.BaseController
import events.EventHandler
import events.EventKey
import events.IxleNiaEvents
import localstorage.LocalStorage
import locator.ServiceLocator
import menuevents.MenuEvents
import app.landing.viewmodel.Router
import routing.RouterCallback
import session.InactiveSessionComponent
import settingsdialog.SettingsDialogComponent
import settingsevents.SettingsEvents
import storagestate.StorageComponent
import viewmodelinput.ViewModelInputs
import fileui.FileFeature
import webactions.ControllerCallback
import webcomponent.CellsWebComponent
import webevents.WebEvents

class IxleNiaController : BaseController() {

    /**
     * Built on first access with this controller and the activity current at that time; the same
     * instance is the first entry of handlers.
     */
    private val bridge by lazy { WebPageReactions(this, mActivity) }

    /**
     * Built from the activity's application on first use, which is the app settings reaction in
     * setupDialogs.
     */
    private val launcher: IntentLauncher by lazy { ActionLauncherImpl(mActivity.application) }

    /**
     * Forced in setup by bindAll, so every handler here is constructed at that point;
     * ReactionBinder gets the drawer view id that the menu routes later use as target.
     */
    private val handlers: List<ReactionAction> by lazy {
        listOf(
            bridge,
            ReactionBinder(this, R.id.slideMenuViewDashboard),
            FileFeature(this, mActivity),
            WebRoutingReaction(this, mActivity),
            WebLifecycleReaction(this)
        )
    }

    override fun setup() {
        super.setup()
        // Handlers are bound before any route below is declared.
        handlers.bindAll()

        setupWebViewActivityReactions()
        // Registers the components that later routes address by id, such as "inactive-session" and
        // "settings-dialog-component".
        setupMainState()
        setupInputData()
        setupSettingsDialog()
        setupHandlers()
        setupBridge()
        setupNavigation()
        setupMainView()
        setupDialogs()
    }

    private fun setupWebViewActivityReactions() {
        from("ixlenia").apply {
            onEvent(IxleNiaEvents.ON_START)
            target = "component-id-cells-web-controller"
            // ON_START from the "ixlenia" source goes to the web controller through a
            // SelectorCallback built with 1.
            doAction(SelectorCallback(1))
        }
        from("ixlenia").apply {
            onEvent(WebViewActivity.BACK_KEY)
            target = "component-id-cells-web-controller"
            doAction(b0_2(3))
        }
        from("component-id-cells-web-controller").apply {
            onEvent(WebBridge.onWebMessageEvent)
            target = "component-id-cells-dispatcher"
            // Web messages from the web controller are forwarded to the dispatcher component, with
            // true, null and a SelectorReaction built with 10 as the forwardTo arguments.
            forwardTo("component-id-cells-dispatcher", true, null, SelectorReaction(10))
        }
    }

    private fun setupMainState() {
        setSecondaryState(SettingsDialogComponent())

        // Registered under the explicit id "inactive-session", which setupInputData and
        // setupHandlers use as target.
        setState(InactiveSessionComponent(), "inactive-session")

        val localStorage = LocalStorage(mActivity)
        setSecondaryState(StorageComponent(localStorage))

        // Looked up by the class's fully qualified name; the !! below throws NullPointerException
        // if no NetworkClient was registered before setup runs.
        val fileManager = ServiceLocator.get<NetworkClient>(NetworkClient::class.java.name)
        val downloadComponent: ComponentContext = FileFetcherComponent(fileManager!!, mActivity)
        // Downloads are configured with the folder "glomo_storage" and a nested map of header
        // entries, passed as a single "headers" value.
        downloadComponent.setParams(
            mapOf(
                "folder" to "glomo_storage",
                "headers" to mapOf(
                    "Content-Type" to "application/pdf",
                    "enabled" to "true"
                )
            )
        )
        setSecondaryState(downloadComponent)
    }

    /**
     * Each mapper sends the named event's data to target, fed by the event given to from.
     */
    private fun setupInputData() {
        inputMapper(WebEvents.baseUrl).apply {
            // The base URL goes to this controller's own componentId, not to a fixed string id.
            target = componentId
            from(IxleNiaEvents.ON_START)
        }
        inputMapper(WebEvents.savedUrl).apply {
            target = "cells-web-view-model"
            from(ViewModelInputs.SAVED_URL_VIEW_MODEL)
        }
        inputMapper(WebEvents.ixleNiaInput).apply {
            target = "ixlenia"
            from(CellsWebComponent.INPUT_EVENT)
        }
        inputMapper(WebEvents.sessionState).apply {
            target = "inactive-session"
            from(InactiveSessionComponent.SESSION_VIEW_MODEL)
        }
        inputMapper(WebEvents.sessionViewModel).apply {
            target = "cells-web-view-model"
            from(CellsWebComponent.SESSION_VIEW_MODEL)
        }
    }

    private fun setupSettingsDialog() {
        whenEvent(SettingsEvents.openSettings).apply {
            target = "settings-dialog-component"
            delay = 0L
            doAction(SettingsDialogReaction(this@IxleNiaController))
        }
    }

    private fun setupHandlers() {
        // Logout success fans out through and() to five targets: the view model is reset and its
        // loading hidden, the router logs, the headers interceptor clears its "GLOMO" token and
        // "ixlenia" clears the web view.
        whenEvent(EventChannels.logoutSuccess.value).apply {
            target = "cells-web-view-model"
            delay = 0L
            doReaction(ResetIxleNiaViewModel())
            and()
            target = "router"
            delay = 0L
            doReaction(LogoutLogReaction())
            and()
            target = "cells-web-view-model"
            delay = 0L
            doReaction(HideLoadingReaction())
            and()
            target = "component-dm-headers-interceptor"
            delay = 0L
            // GlomoHeaderReaction casts msg to AccessTokenInterceptor, so this target id must
            // resolve to one.
            doReaction(GlomoHeaderReaction<Any?, Any?>())
            and()
            target = "ixlenia"
            delay = 0L
            // ClearWebViewReaction casts msg to IxleNiaActivity and dispatches RESET_EVENT from
            // "ixlenia", the event setupNavigation listens on.
            doReaction(ClearWebViewReaction<Any?, Any?>())
        }

        whenEvent(EventChannels.openNativeMenu.value).apply {
            // Menu routes target the drawer by its view id converted to String, the same id given
            // to ReactionBinder.
            target = R.id.slideMenuViewDashboard.toString()
            delay = 0L
            doReaction(ActivateSessionReaction())
        }
        whenEvent(EventChannels.enableMenuSwipe.value).apply {
            target = R.id.slideMenuViewDashboard.toString()
            delay = 0L
            doReaction(SessionStateReaction(this@IxleNiaController))
        }
        whenEvent(EventChannels.inactiveSession.value).apply {
            target = "inactive-session"
            delay = 0L
            doReaction(InactiveSessionReaction())
        }
        whenEvent(EventChannels.shareProductInfo.value).apply {
            // Sharing is handled by the action launcher component.
            target = "component-dm-actionlauncher"
            delay = 0L
            doReaction(ShareReaction(this@IxleNiaController))
        }
        whenEvent(WebEvents.showPdf).apply {
            target = "ixlenia"
            delay = 0L
            // PDF display and push token events are both handled by the "ixlenia" component.
            doReaction(CellsShowPdfHandler())
        }
        whenEvent(WebEvents.pushToken).apply {
            target = "ixlenia"
            delay = 0L
            doReaction(CellsPushTokenHandler())
        }
        whenEvent(ExternalWebViewChannels.openExternalWebviewChannel).apply {
            target = "router"
            delay = 0L
            // OpenWebviewReaction casts msg to Router, which matches the "router" target; it also
            // reads the activity through this controller.
            doAction(OpenWebviewReaction<Any?, Any?>(this@IxleNiaController))
        }
        whenEvent(WebEvents.refresh).apply {
            target = "cells-web-view-model"
            delay = 0L
            // RefreshReaction casts msg to IxleNiaGlobalViewModel, so "cells-web-view-model" must
            // resolve to one.
            doReaction(RefreshReaction<Any?, Any?>())
        }
        whenEvent(WebEvents.viewModelCallback).apply {
            // No delay is set here or in the two router routes below, so the builder's default
            // applies.
            target = "cells-web-view-model"
            doAction(StartDataRefreshReaction())
        }
        whenEvent(WebEvents.findNextEnabledUrl).apply {
            target = "router"
            doAction(ControllerCallback(this@IxleNiaController, 1))
        }
        whenEvent(WebEvents.enableUrl).apply {
            target = "router"
            doAction(RouterCallback(this@IxleNiaController, 1))
        }
        whenEvent(ScratchcardChannels.scratchcardChannel).apply {
            target = "router"
            delay = 0L
            doAction(ScratchcardReaction(this@IxleNiaController))
        }
    }

    private fun setupBridge() {
        CellsBridgeRegistrar.register(this, mActivity)
    }

    private fun setupNavigation() {
        // Events from the web component that are forwarded to the other components
        val ixleNiaEvents = from("ixlenia")
        // RESET_EVENT is set on the source before the first forward; and() separates the three
        // forward groups sharing this source.
        ixleNiaEvents.onEvent(CellsWebComponent.RESET_EVENT)
        forward(
            ixleNiaEvents,
            listOf<EventKey>(
                WebEvents.webNavigation,
                EventChannels.enableMenuSwipe.value,
                EventChannels.logoutSuccess.value,
                EventChannels.openNativeMenu.value,
                EventChannels.inactiveSession.value,
                WebEvents.baseUrl,
                EventChannels.shareProductInfo.value,
                WebEvents.webClose,
                WebEvents.refresh
            )
        )
        ixleNiaEvents.and()
        // The fixed bridge events and additionalEvents() are concatenated into one list before
        // forwarding.
        forward(
            ixleNiaEvents,
            listOf<EventKey>(
                BridgeEvents.navigate,
                BridgeEvents.goBack,
                BridgeEvents.close,
                BridgeEvents.openUrl,
                BridgeEvents.share,
                BridgeEvents.download
            ) + BridgeEvents.additionalEvents()
        )
        ixleNiaEvents.and()
        forward(ixleNiaEvents, listOf<EventKey>(MenuEvents.select))
    }

    private fun setupMainView() {
        fromView(R.id.slideMenuViewDashboard).apply {
            onEvent(SlideMenuViewModel.itemClickEvent)
            target = "component-id-cells-web-controller"
            delay = 0L
            // A drawer item click reaches the web controller; LoadUrlReaction expects the target
            // to be a WebBridge and the click result an IconNavItem.
            doReaction(LoadUrlReaction<Any?, Any?>())
        }
    }

    private fun setupDialogs() {
        from("settings-dialog-component").apply {
            onEvent(SettingsDialogComponent.APP_SETTINGS_EVENT)
            target = "router"
            delay = 0L
            // Anonymous reaction: the casts require msg to be a Router and the result null, then
            // the launcher opens this app's settings page by package name.
            doReaction(object : EventHandler.Reaction<Any?, Any?> {
                override fun react(msg: Any?, result: Any?) {
                    msg as Router
                    result as Void?
                    launcher.openAppSettings(mActivity.packageName)
                }
            })
        }

        from("settings-dialog-component").apply {
            onEvent(SettingsDialogComponent.LOCATION_SETTINGS_EVENT)
            target = "ixlenia"
            delay = 0L
            // LocationSettingsReaction casts msg to IxleNiaActivity, so "ixlenia" must resolve to
            // the activity.
            doReaction(LocationSettingsReaction<Any?, Any?>())
        }

        from("settings-dialog-component").apply {
            onEvent(SettingsDialogComponent.WEB_DISPATCH_EVENT)
            target = "web-dispatcher"
            // Web dispatch requests go to the web dispatcher through an ActionDispatcher built
            // with 2.
            doAction(ActionDispatcher(2))
        }
    }

    // Changes the drawer right away once the root layout exists, otherwise retries on the next loop
    fun applyVisibility(drawer: SlideMenuViewModel, enabled: Boolean) {
        // A null mActivity makes the safe call yield null, so it also takes the posting path
        // instead of throwing.
        if (mActivity?.findViewById<View>(R.id.srn_root_layout) != null) {
            // Locking is the inverse of enabled: enabled true unlocks the drawer, false locks it.
            drawer.setLocked(!enabled)
        } else {
            // Handler() without arguments binds to the calling thread's Looper and throws if that
            // thread has none; the task receives this controller, the same drawer and the same
            // flag.
            Handler().post(ApplyVisibilityTask(this, drawer, enabled))
        }
    }
}
