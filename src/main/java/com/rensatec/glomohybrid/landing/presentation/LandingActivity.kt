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
import components.ComponentStore
import controller.LandingController
import controller.LandingPresenter
import databinding.LandingBinding
import extensions.activityParams
import extensions.setVisible
import extensions.splitFilterJoin
import kotlinx.coroutines.launch
import app.landing.collectors.LandingInsetsListener
import app.landing.collectors.RevealHeaderAction
import ui.viewmodel.LoaderViewModel
import menubinding.hasSelectedItem
import menubinding.populateMenu
import app.menu4.MenuFactory
import modal.changeuser.ChangeUserModalsView
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.landing.menu.SlideMenuIntentHandler
import usermenu.MenuItem
import app.menu3.UserMenu
import tu.LandingViewModel

class LandingActivity : BaseActivity() {
    val viewModel: LandingViewModel by viewModel { activityParams(this@LandingActivity) }
    val binding by lazy(LazyThreadSafetyMode.NONE) { LandingBinding.inflate(layoutInflater) }

    private val sessionStore: MenuFactory by inject()
    private val landingPresenter : LandingPresenter = LandingPresenter(
        get(),
        get { activityParams(this@LandingActivity) },
        get()
    )
    val loader : LoaderViewModel by lazy {
        ComponentStore.obtain(hashCode(), R.id.loaderSpinnerComponent.toString())
    }
    private val customMenu : ChangeUserModalsView by lazy {
        ChangeUserModalsView(this, get(), get())
    }
    private val slideMenuHandler : SlideMenuIntentHandler by lazy {
        SlideMenuIntentHandler(hashCode(), R.id.slideMenuView.toString())
    }
    private val webViewController : BiometricsIntentHandler by lazy { BiometricsIntentHandler(hashCode()) }
    private lateinit var landingAdapter: LandingAdapter
    var landingState: LandingAction.MenuItemTap? = null
    private val animationDuration = 200L

    private val landingController : LandingController by lazy { LandingController(navigator.value, landingPresenter ) }

    /**
     * Lifecycle event called when the activity is created.
     *
     * @param savedInstanceState The saved instance state if the app is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.label_screen_title_accesibility)

        setContentView(binding.root)
        navigator.value?.attach(this)
        this.binding.slideMenuView.setCloseAccessibilityLabel(
            getString(R.string.ui_menu_close_accessibility)
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)

        initListeners()

        this.binding.toolbar.setMenuButtonListener(
            RevealHeaderAction(
                this@LandingActivity
            )
        )

        lifecycleScope.launchWhenStarted {
            viewModel.adapterEvent.collect { event -> landingController.handle(event, this@LandingActivity) }
        }

        lifecycleScope.launchWhenStarted {
            customMenu.menuIntent.collect { intent -> landingController.handle(intent, this@LandingActivity) }
        }

        lifecycleScope.launchWhenStarted {
            webViewController.biometricEvent.collect { intent -> landingController.handle(intent, this@LandingActivity) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.modalIntent.collect { intent -> landingController.handle(intent, this@LandingActivity) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event -> landingController.handle(event, this@LandingActivity) }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state -> landingController.handle(state, this@LandingActivity) }
        }

        lifecycleScope.launch {
            viewModel.navigationError.collect { state -> landingController.handle(state, this@LandingActivity) }
        }

        this.binding.webViewContainer.apply {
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
        viewModel.launchedJobs.run {
            forEach { if (it.isActive) it.cancel() }
            clear()
        }
    }
    override fun onResume() {
        super.onResume()
        viewModel.handleIntent(LandingAction.LoadProfile)
    }

    private fun initListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, LandingInsetsListener(this, 0))
        val toolbar = binding.toolbar
        val scrollView = binding.landingScroll
        val background = binding.landing
        val window = window

        scrollView.viewTreeObserver.addOnScrollChangedListener {
            LandingToolbar.updateOnScroll(scrollView, background, toolbar, window)
        }

        val headerContainer = binding.landingHeaderContainer
        val sectionsContainer = binding.landingSectionsContainer
        landingAdapter = LandingAdapter(headerContainer, sectionsContainer)
        (this.viewModel.state.value as? LandingState.Ready)?.let { state ->
            landingAdapter.bind(state.header, state.sections)
        }
        loader.registerAnimations(BiometricsPromptFactory.lottieAnimations)
        viewModel.dispatchAction(hashCode())
    }

    fun updateMenu(menu: UserMenu?){
        if (menu != null) {
            // Aplicar splitFilterJoin al nombre del usuario antes de pasarlo al menú
            val menuWithCleanName = menu.copy(userName = menu.userName.splitFilterJoin(""))
            val menuItems: List<MenuItem> = get(named(menuWithCleanName.userType))

            populateMenu(binding.slideMenuView, sessionStore, menuWithCleanName, menuItems)
            binding.slideMenuView.menuContent.showLoading(false)
            binding.toolbar.binding.menuButton.setVisible(true)
            binding.toolbar.binding.menuDot.setVisible(binding.slideMenuView.hasSelectedItem())
        } else {
            binding.slideMenuView.clearMenu()
            binding.toolbar.binding.menuButton.setVisible(false)
        }
    }
}
