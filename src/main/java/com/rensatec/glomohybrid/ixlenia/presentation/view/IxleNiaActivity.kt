/*
 * Hosts a web screen: onCreate inflates the binding, adds an IxleNiaView that fills the web
 * container, shows the loader and builds the slide menu. It then wires the view model's effects,
 * UI state, initialized flag and navigation events to handler objects, each given this activity.
 * Start, resume and back presses go out as modal requests for the "ixlenia" component. Pause and
 * resume push menu visibility intents into the view model, and the opened flag is sent true on
 * create and false on finish. Most collaborators come lazily from CacheRegistry or Koin, so each
 * is resolved on first use rather than at construction.
 */
package com.rensatec.glomohybrid.ixlenia.presentation.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.cells.host.CacheRegistry
import app.cells.host.ModalRequests
import channels.WebChannels
import app.webchannel.WebChannel
import app.web.WebBridge
import com.rensatec.cellscore.web.activity.WebViewActivity
import com.rensatec.cellscore.web.component.IxleNiaView
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.ixlenia.R
import components.ComponentDelegate
import app.config3.AppConfiguration
import darkmode.ForceDarkMode
import darkmode.DarkModeApplier.applyForceDarkMode
import databinding.ActivityCellswebBinding
import dependencies.CellsDependenciesProvider
import events.IxleNiaEvents
import handlers.EffectHandler
import handlers.EventsHandler
import handlers.InitializedHandler
import handlers.NavigationHandler
import handlers.RtcHandler
import handlers.StateCollector
import navigation2.IxleNiaIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.viewmodel.LoaderViewModel
import app.landing.viewmodel.Router
import navigation.WebViewControllerInstance
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import viewmodelparams.activityParams
import resolver.ComponentResolverHolder
import menu.MenuVisibility
import usertype.UserTypeBinder
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import ixlenia.presentation.viewmodel.collectUserTypeEvents
import ixlenia.presentation.viewmodel.notifyRememberedUser
import ixlenia.presentation.viewmodel.sendIsOpenedEvent
import whatsnew.WhatsNewMapper

class IxleNiaActivity : BaseActivity(), AndroidScopeComponent {

    // When true, the web content handles the back navigation itself
    var webBackEnabled: Boolean = false

    /**
     * Holds the collector launched in onStart; it is cancelled before each relaunch so repeated
     * starts never leave two collectors running.
     */
    private var userTypeJob: Job? = null

    override val scope: Scope by activityScope()

    /**
     * The unsynchronized lazy inflates the layout on first read, which happens in onCreate; reads
     * from several threads at once could inflate it twice.
     */
    val binding: ActivityCellswebBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCellswebBinding.inflate(layoutInflater)
    }

    val viewModel: IxleNiaViewModel by viewModel { activityParams() }

    private val appConfiguration: AppConfiguration by inject()

    private val configService: CellsDependenciesProvider by inject(named("cells-dependencies-provider"))

    /**
     * Resolved on first read; the cast throws if the registry holds something other than a Router
     * under this key.
     */
    private val router: Router by lazy { CacheRegistry.get<Any>("router") as Router }

    /**
     * Comes from the activity scope with this activity as parameter, so the handler is tied to
     * this activity.
     */
    internal val eventsHandler: EventsHandler by scope.inject { parametersOf(this) }

    private val webControllerInstance: WebViewControllerInstance by lazy {
        WebViewControllerInstance(
            this,
            CacheRegistry.get<Any>("component-id-cells-web-controller") as WebBridge
        )
    }

    /**
     * Nullable, and sendWhatsNew does nothing while it is null.
     */
    private val messageDispatcher: WebChannel? by ComponentDelegate("web-dispatcher", -1)

    private val webController: WebBridge? by ComponentDelegate("component-id-cells-web-controller", -1)

    private val userTypeDelegate: UserTypeBinder by inject(named("userTypeWebActivityDelegate")) {
        parametersOf(this, viewModel)
    }

    /**
     * Looked up by this activity's hashCode, the same value onCreate passes to dispatchAction,
     * plus the menu loader id as a string; the cast throws if the entry is missing or of another
     * type.
     */
    private val loaderComponent: LoaderViewModel by lazy {
        CacheRegistry.findForHost(hashCode(), R.id.menuLoaderWeb.toString()) as LoaderViewModel
    }

    /**
     * getOrNull makes the module optional; onStart skips initialize and start when Koin has no
     * definition.
     */
    private val webModule: ComponentResolverHolder? by lazy { getKoin().getOrNull<ComponentResolverHolder>() }

    // Sends the "what's new" state of the slide menu to the web content
    fun sendWhatsNew() {
        // Copied into a local so the null check smart-casts, since a delegated property cannot be
        // smart-cast.
        val dispatcher = messageDispatcher
        if (dispatcher != null) {
            val channelName = WebChannels.whatsNewChannel.name
            val menu = binding.slideMenuViewDashboard
            dispatcher.post(mapOf("whatsNew" to WhatsNewMapper.fromMenu(menu)), channelName)
        }
    }

    fun setupView() {}

    /**
     * Either branch only sends a request; super.onBackPressed is not called, so leaving the screen
     * is left to whoever handles these actions.
     */
    override fun onBackPressed() {
        if (!webBackEnabled) {
            ModalRequests.forComponent("ixlenia").withAction(WebViewActivity.BACK_KEY).send()
        } else {
            ModalRequests.forComponent("ixlenia").withAction(IxleNiaEvents.ON_BACK_HANDLED).send()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On the main thread, forced dark mode is reapplied to the web view when the controller
        // has one, then the activity is recreated for the new configuration.
        GlobalScope.launch(Dispatchers.Main) {
            webController?.webView?.let {
                applyForceDarkMode(
                    view = it,
                    context = applicationContext,
                    forceDarkMode = ForceDarkMode.FORCE_AUTO
                )
            }
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the content view is set, passing the same hashCode that the loader lookup
        // uses.
        viewModel.dispatchAction(hashCode())
        setContentView(binding.root.let { binding.root })
        // The web view is created in code with id R.id.webview and match-parent size inside the
        // container.
        binding.containerWebview.apply {
            addView(
                IxleNiaView(this@IxleNiaActivity).also {
                    it.id = R.id.webview
                    it.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            )
        }

        // First read of loaderComponent, so the registry lookup happens here and must already
        // succeed.
        loaderComponent.setLoaderVisible(true)
        binding.slideMenuViewDashboard.apply {
            setCloseAccessibilityLabel(getString(R.string.ui_menu_close_accessibility))
            inflateMenu()
        }

        // Register the provider's observers on this activity's lifecycle
        configService.observersList().forEach { lifecycle.addObserver(it) }

        // Bind the user type delegate to this activity
        userTypeDelegate.observe(this)

        viewModel.withEffect.observe(this, EffectHandler(this))

        viewModel.currentUiState.observe(this, RtcHandler(this))

        viewModel.initialized.asLiveData().observe(this, InitializedHandler(this))

        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch { StateCollector(this@IxleNiaActivity).collect() }

        viewModel.navigationEvents.observe(this, NavigationHandler(this))

        // Marks the screen as opened; finish later sends the matching false.
        lifecycleScope.launch { viewModel.sendIsOpenedEvent(true) }
    }

    /**
     * The hidden state is pushed before super.onPause runs.
     */
    override fun onPause() {
        viewModel.handleIntent(
            intent = IxleNiaIntent.ScreenStateChange(
                screenState = MenuVisibility.Hidden
            )
        )
        super.onPause()
    }

    override fun onResume() {
        // The resume request and the visible state are sent before super.onResume.
        ModalRequests.forComponent("ixlenia").withAction(WebViewActivity.RESUME_KEY).send()
        viewModel.handleIntent(
            intent = IxleNiaIntent.ScreenStateChange(
                screenState = MenuVisibility.Visible
            )
        )
        super.onResume()
    }

    override fun finish() {
        super.finish()
        // Called right after finish so the slide-right animation replaces the default exit
        // transition.
        overridePendingTransition(
            PageTransition.SlideRight.SLIDE_RIGHT.enterAnim,
            PageTransition.SlideRight.SLIDE_RIGHT.exitAnim
        )
        // lifecycleScope stays active until destruction, so this launch still runs after finish.
        lifecycleScope.launch { viewModel.sendIsOpenedEvent(false) }
    }

    override fun onStart() {
        ModalRequests.forComponent("ixlenia").withAction(IxleNiaEvents.ON_START).send()
        lifecycleScope.launch { viewModel.notifyRememberedUser() }
        super.onStart()
        // Cancelling first keeps exactly one user type collector alive across stop and start
        // cycles.
        userTypeJob?.cancel()
        userTypeJob = lifecycleScope.launch { viewModel.collectUserTypeEvents() }
        // Both calls are skipped when the optional module is absent.
        webModule?.initialize()
        webModule?.start()
    }

}
