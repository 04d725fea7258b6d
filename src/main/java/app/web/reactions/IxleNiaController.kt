package app.web.reactions

import android.os.Handler
import android.view.View
import androidx.camera.core.b0_2
import bridgeevents.BridgeEvents
import bridgesetup.BridgeInstaller
import callbacks.SelectorCallback
import callbacks.SelectorHandler
import callbacks.SelectorReaction
import com.rensatec.cellscore.web.activity.WebViewActivity
import com.rensatec.glomohybrid.ixlenia.R
import components.ConfigurableComponent
import core.BaseController
import dispatcher.CellsDispatcher
import download.DownloadComponent
import drawer.DrawerView
import events.EventHandler
import events.EventKey
import files.FileManager
import localstorage.LocalStorage
import locator.ServiceLocator
import menuevents.MenuEvents
import plugin.ReactionAction
import registry.ReactionRegistry
import app.landing.viewmodel.Router
import routing.RouterCallback
import session.InactiveSessionComponent
import settingsdialog.SettingsDialogComponent
import settingsevents.SettingsEvents
import settingslauncher.AppSettingsLauncher
import settingslauncher.SettingsLauncher
import slidemenu.SlideMenuAction
import storagestate.StorageComponent
import viewmodelinput.ViewModelInputs
import webactions.ActivityAction
import webactions.ControllerCallback
import webcomponent.CellsWebComponent
import webevents.OpenWebView
import webevents.UrlEvents
import webevents.WebEvents

/**
 * Wires the web screen's components together: registers reaction handlers, maps inputs, routes
 * events between component ids and forwards web and bridge events.
 */
class IxleNiaController : BaseController() {

    private val bridge by lazy { BridgeFactory(this, mActivity) }

    private val storage: SettingsLauncher by lazy { AppSettingsLauncher(mActivity.application) }

    /**
     * Lazy so the handlers are built only after mActivity is available; the list order is the
     * order given to the registry.
     */
    private val handlers: List<ReactionAction> by lazy {
        listOf(
            bridge,
            SlideMenuAction(this, R.id.slideMenuViewDashboard),
            ActivityAction(this, mActivity),
            WebRoutingReaction(this, mActivity),
            WebLifecycleReaction(this)
        )
    }

    override fun setup() {
        super.setup()
        // Handlers are registered before any event wiring below, so reactions that refer to them
        // can resolve.
        ReactionRegistry.register(handlers)

        setupWebViewActivityReactions()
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
            onEvent(WebViewActivity.START_EVENT)
            target = "component-id-cells-web-controller"
            doAction(SelectorCallback(1))
        }
        from("ixlenia").apply {
            onEvent(WebViewActivity.FINISH_EVENT)
            target = "component-id-cells-web-controller"
            doAction(b0_2(3))
        }
        from("component-id-cells-web-controller").apply {
            onEvent(CellsDispatcher.DISPATCH_EVENT)
            target = "component-id-cells-dispatcher"
            // The true flag and SelectorReaction(10) are passed through to the dispatcher forward
            // as they stand.
            forwardTo("component-id-cells-dispatcher", true, null, SelectorReaction(10))
        }
    }

    private fun setupMainState() {
        setSecondaryState(SettingsDialogComponent())

        setState(InactiveSessionComponent(), "inactive-session")

        val localStorage = LocalStorage(mActivity)
        setSecondaryState(StorageComponent(localStorage))

        // The double-bang below throws if no FileManager is registered under its class name,
        // stopping setup.
        val fileManager = ServiceLocator.get<FileManager>(FileManager::class.java.name)
        val downloadComponent: ConfigurableComponent = DownloadComponent(fileManager!!, mActivity)
        // Downloads go to the "glomo_storage" folder with a PDF content type header.
        downloadComponent.configure(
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

    private fun setupInputData() {
        inputMapper(WebEvents.baseUrl).apply {
            target = componentId
            from(WebViewActivity.START_EVENT)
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
        // One authorization event fans out to five targets, chained with and(), each running with
        // no delay.
        whenEvent(WebEvents.authorization).apply {
            target = "cells-web-view-model"
            delay = 0L
            doReaction(GetAuthCodeHandler())
            and()
            target = "router"
            delay = 0L
            doReaction(AuthorizationRouterReaction())
            and()
            target = "cells-web-view-model"
            delay = 0L
            doReaction(AuthorizationViewModelReaction())
            and()
            target = "component-dm-headers-interceptor"
            delay = 0L
            doReaction(GlomoHeaderReaction())
            and()
            target = "ixlenia"
            delay = 0L
            doReaction(ClearWebViewReaction())
        }

        whenEvent(WebEvents.dashboardMenu).apply {
            // The drawer is addressed by its view id turned into a string, matching how fromView
            // registers it.
            target = R.id.slideMenuViewDashboard.toString()
            delay = 0L
            doReaction(DashboardMenuReaction())
        }
        whenEvent(WebEvents.dashboardMenuUpdate).apply {
            target = R.id.slideMenuViewDashboard.toString()
            delay = 0L
            doReaction(DashboardMenuUpdateReaction(this@IxleNiaController))
        }
        whenEvent(WebEvents.inactiveSession).apply {
            target = "inactive-session"
            delay = 0L
            doReaction(InactiveSessionReaction())
        }
        whenEvent(WebEvents.actionLauncher).apply {
            target = "component-dm-actionlauncher"
            delay = 0L
            doReaction(ActionLauncherReaction(this@IxleNiaController))
        }
        whenEvent(WebEvents.showPdf).apply {
            target = "ixlenia"
            delay = 0L
            doReaction(CellsShowPdfHandler())
        }
        whenEvent(WebEvents.pushToken).apply {
            target = "ixlenia"
            delay = 0L
            doReaction(CellsPushTokenHandler())
        }
        whenEvent(OpenWebView.EVENT).apply {
            target = "router"
            delay = 0L
            doAction(OpenWebviewReaction(this@IxleNiaController))
        }
        whenEvent(WebEvents.refresh).apply {
            target = "cells-web-view-model"
            delay = 0L
            doReaction(RefreshReaction())
        }
        // These three entries set no delay, unlike the others in this method.
        whenEvent(WebEvents.viewModelCallback).apply {
            target = "cells-web-view-model"
            doAction(SelectorReaction(5))
        }
        whenEvent(WebEvents.findNextEnabledUrl).apply {
            target = "router"
            doAction(ControllerCallback(this@IxleNiaController, 1))
        }
        whenEvent(WebEvents.enableUrl).apply {
            target = "router"
            doAction(RouterCallback(this@IxleNiaController, 1))
        }
        whenEvent(UrlEvents.selectDefault).apply {
            target = "router"
            delay = 0L
            doAction(SelectUrlAsDefaultHandler(this@IxleNiaController))
        }
    }

    private fun setupBridge() {
        BridgeInstaller.install(this, mActivity)
    }

    private fun setupNavigation() {
        // Events from the web component that are forwarded to the other components
        val ixleNiaEvents = from("ixlenia")
        // Each forward call below reuses the same source; and() starts a new rule before the next
        // group.
        ixleNiaEvents.onEvent(CellsWebComponent.RESET_EVENT)
        forward(
            ixleNiaEvents,
            listOf<EventKey>(
                WebEvents.webNavigation,
                WebEvents.dashboardMenuUpdate,
                WebEvents.authorization,
                WebEvents.dashboardMenu,
                WebEvents.inactiveSession,
                WebEvents.baseUrl,
                WebEvents.actionLauncher,
                WebEvents.webClose,
                WebEvents.refresh
            )
        )
        ixleNiaEvents.and()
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
            onEvent(DrawerView.ITEM_SELECTED)
            target = "component-id-cells-web-controller"
            delay = 0L
            doReaction(LoadUrlReaction())
        }
    }

    private fun setupDialogs() {
        from("settings-dialog-component").apply {
            onEvent(SettingsDialogComponent.APP_SETTINGS_EVENT)
            target = "router"
            delay = 0L
            doReaction(object : EventHandler.Reaction<Any?, Any?> {
                override fun react(msg: Any?, result: Any?) {
                    // The casts throw if the router or result have other types; the result is
                    // never used.
                    msg as Router
                    result as Void?
                    storage.openAppSettings(mActivity.packageName)
                }
            })
        }

        from("settings-dialog-component").apply {
            onEvent(SettingsDialogComponent.LOCATION_SETTINGS_EVENT)
            target = "ixlenia"
            delay = 0L
            doReaction(LocationSettingsReaction())
        }

        from("settings-dialog-component").apply {
            onEvent(SettingsDialogComponent.WEB_DISPATCH_EVENT)
            target = "web-dispatcher"
            doAction(SelectorHandler(2))
        }
    }

    // Changes the drawer right away once the root layout exists, otherwise retries on the next loop
    fun applyVisibility(drawer: DrawerView, enabled: Boolean) {
        // The null check on mActivity covers both a missing activity and a layout not yet
        // inflated.
        if (mActivity?.findViewById<View>(R.id.srn_root_layout) != null) {
            // Locking is the inverse of enabled: a disabled drawer is locked.
            drawer.setLocked(!enabled)
        } else {
            // Posting to a new Handler retries once the current message-loop work finishes; it can
            // repeat until the layout exists.
            Handler().post(ApplyVisibilityTask(this, drawer, enabled))
        }
    }
}
