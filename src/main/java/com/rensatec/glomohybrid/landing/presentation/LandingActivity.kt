/*
 * Runs the landing screen. onCreate inflates the binding, wires listeners and the adapter, starts
 * coroutines that collect intents, events and view states, and puts a fresh web view into its
 * container. Helpers such as the loader and the slide menu handler are keyed by this instance's
 * hashCode, so their scoped entries belong to this activity object. onPause cancels the view
 * model's launched jobs, and onResume requests the profile again. updateMenu either fills the
 * slide menu or clears it.
 */
package com.rensatec.glomohybrid.landing.presentation

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.landing.adapter.LandingAdapter
import app.inject.BiometricsPromptFactory
import app.intent.BiometricsIntentHandler
import com.rensatec.cellscore.web.component.IxleNiaView
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.landing.R
import com.rensatec.glomohybrid.landing.presentation.view.LandingToolbar
import app.cells.host.CacheRegistry
import landing.router.LandingInAppUpdatesRouter
import landing.router.LandingNavigationRouter
import databinding.LandingBinding
import viewmodelparams.activityParams
import extensions.visible
import app.util4.splitFilterJoin
import kotlinx.coroutines.launch
import app.landing.collectors.LandingInsetsListener
import app.landing.collectors.RevealHeaderAction
import app.landing.collectors.collectBiometricsIntents
import app.landing.collectors.collectEvents
import app.landing.collectors.collectMenuIntents
import app.landing.collectors.collectModalIntents
import app.landing.collectors.collectNavigationErrors
import app.landing.collectors.collectViewStates
import app.landing.collectors.populateIntents
import ui.viewmodel.LoaderViewModel
import app.menu.binding.hasSelectedItem
import app.menu.binding.populateMenu
import app.menu4.MenuFactory
import modal.changeuser.ChangeUserModalsView
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.landing.menu.SlideMenuIntentHandler
import app.menu5.MenuProcessor
import app.menu3.UserMenu
import tu.LandingViewModel

class LandingActivity : BaseActivity() {
    val viewModel: LandingViewModel by viewModel { activityParams() }
    /**
     * NONE skips locking. The binding is first read during onCreate's setContentView, and the uses
     * shown are main-thread lifecycle and listener callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { LandingBinding.inflate(layoutInflater) }

    private val menuFactory: MenuFactory by inject()
    /**
     * Unlike the lazy helpers, this router is resolved from Koin while the activity is being
     * constructed, and inAppUpdatesRouter reuses this same instance.
     */
    internal val navigationRouter : LandingNavigationRouter = LandingNavigationRouter(
        get(),
        // Named: Koin tells List bindings apart by their qualifier only (the type argument is erased).
        get(named("landing-link-handlers")) { activityParams() },
        get()
    )
    /**
     * Lazy, and first read in initListeners. The key pairs hashCode with the spinner id string,
     * the same scheme slideMenuHandler uses.
     */
    val loader : LoaderViewModel by lazy {
        CacheRegistry.getScoped(hashCode(), R.id.loaderSpinnerComponent.toString())
    }
    internal val changeUserModals : Lazy<ChangeUserModalsView> = lazy {
        ChangeUserModalsView(this, get(), get())
    }
    internal val slideMenuHandler : Lazy<SlideMenuIntentHandler> = lazy {
        SlideMenuIntentHandler(hashCode(), R.id.slideMenuView.toString())
    }
    internal val biometricsIntentHandler : Lazy<BiometricsIntentHandler> = lazy { BiometricsIntentHandler(hashCode()) }
    /**
     * Assigned in initListeners during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var landingAdapter: LandingAdapter
    var pendingMenuTap: LandingAction.MenuItemTap? = null
    internal val animationDuration = 200L

    internal val inAppUpdatesRouter : Lazy<LandingInAppUpdatesRouter> = lazy { LandingInAppUpdatesRouter(updateManager.value, navigationRouter ) }

    /**
     * Lifecycle event called when the activity is created.
     *
     * @param savedInstanceState The saved instance state if the app is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.label_screen_title_accesibility)

        setContentView(binding.root)
        // The safe call skips attaching when no update manager is present.
        updateManager.value?.attach(this)
        this.binding.slideMenuView.setCloseAccessibilityLabel(
            getString(R.string.ui_menu_close_accessibility)
        )
        // Content draws behind the system bars, so padding comes from the insets listener
        // registered in initListeners.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Runs before the coroutines below, which suspend until STARTED, so landingAdapter is
        // assigned by the time they resume.
        initListeners()

        this.binding.toolbar.setMenuButtonListener(
            RevealHeaderAction(
                this@LandingActivity
            )
        )

        // Each block suspends whenever the lifecycle is below STARTED and continues once it is
        // started again.
        lifecycleScope.launchWhenStarted { populateIntents() }

        lifecycleScope.launchWhenStarted { collectModalIntents() }

        lifecycleScope.launchWhenStarted { collectBiometricsIntents() }

        lifecycleScope.launchWhenStarted { collectMenuIntents() }

        lifecycleScope.launchWhenStarted { collectEvents() }

        lifecycleScope.launchWhenStarted { collectViewStates() }

        // A plain launch, so navigation errors are collected from creation and also while stopped,
        // until lifecycleScope ends on destroy.
        lifecycleScope.launch { collectNavigationErrors() }

        this.binding.webViewContainer.apply {
            // Clearing first leaves exactly one web view in the container each time onCreate runs.
            removeAllViews()
            val webView = IxleNiaView(this@LandingActivity).apply {
                setBackgroundResource(android.R.color.transparent)
                id = R.id.webview
            }
            addView(webView)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only active jobs are cancelled. The list is then emptied so finished or cancelled jobs
        // are not revisited.
        viewModel.launchedJobs.run {
            forEach { if (it.isActive) it.cancel() }
            clear()
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so the profile is reloaded
        // each time the screen returns to the foreground.
        viewModel.reduce(LandingAction.LoadProfile)
    }

    private fun initListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, LandingInsetsListener(this, 0))
        val toolbar = binding.toolbar
        val scrollView = binding.landingScroll
        val background = binding.landing
        val window = window

        // Every scroll change recomputes the toolbar and background from the current scroll
        // position.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            LandingToolbar.updateOnScroll(scrollView, background, toolbar, window)
        }

        val headerContainer = binding.landingHeaderContainer
        val sectionsContainer = binding.landingSectionsContainer
        landingAdapter = LandingAdapter(headerContainer, sectionsContainer)
        (this.viewModel.state.value as? LandingState.Ready)?.let { state ->
            landingAdapter.bind(state.header, state.sections)
        }
        loader.registerAnimations(BiometricsPromptFactory.lottieAnimationMap)
        viewModel.dispatchAction(hashCode())
    }

    fun updateMenu(menu: UserMenu?){
        // A null menu clears the menu and hides the menu button.
        if (menu != null) {
            // Aplicar splitFilterJoin al nombre del usuario antes de pasarlo al menú
            val menuWithCleanName = menu.copy(userName = menu.userName.splitFilterJoin(""))
            // Koin picks the processor list by the user type qualifier. If no list is registered
            // under that name, resolution throws.
            val menuItems: List<MenuProcessor> = get(named(menuWithCleanName.userType))

            binding.slideMenuView.populateMenu(menuFactory, menuWithCleanName, menuItems)
            binding.slideMenuView.menuContent.showLoading(false)
            binding.toolbar.binding.menuButton.visible(true)
            // The dot is shown only when the menu reports a selected item.
            binding.toolbar.binding.menuDot.visible(binding.slideMenuView.hasSelectedItem())
        } else {
            binding.slideMenuView.clearMenu()
            binding.toolbar.binding.menuButton.visible(false)
        }
    }
}
