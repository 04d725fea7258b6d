/*
 * Runs the login screen. It inflates the layout and pairs the LoginViewModel with seven deeplink
 * flows, several LiveData streams and coroutine collectors, then sends the view model events taken
 * from intents and lifecycle callbacks. Nearly all setup happens in onCreate in a fixed order, and
 * the view model and the cached loader components are keyed by this instance's hashCode. onStart,
 * onResume and onStop dispatch screen events on the "login" channel. Closing by the back button or
 * the close button clears the deeplink and shortcut holders, hides the keyboard and finishes with
 * a slide-down transition.
 */
package com.rensatec.glomohybrid.login.presentation.view

import action.ActionKey
import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Observer
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import org.koin.androidx.scope.activityScope
import app.channels.SharedFlows
import com.rensatec.component.ui.login.LoginView
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.base.models.LoginConfigurationData
import com.rensatec.glomohybrid.login.R
import org.koin.android.scope.AndroidScopeComponent
import cookies.AnalyticsEvent
import databinding.LoginBinding
import viewmodelparams.activityParams
import extensions.bundleToStringMap
import app.login.handlers.ActivityTouchListener
import app.login.handlers.AlertDisplayHandler
import app.login.handlers.BiometryStateHandler
import app.login.handlers.ErrorDisplayHandler
import app.login.handlers.LoginErrorEventHandler
import app.login.handlers.RootTouchListener
import app.login.handlers.TouchActionHandler
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import app.launcher2.ActionLauncherImpl
import app.inject.BiometricsPromptFactory
import ui.viewmodel.LoaderViewModel
import ui.viewmodel.StepperViewModel
import app.landing.viewmodel.ActivityNavigator
import app.login2.LoginLifecycleObserver
import org.koin.core.parameter.parametersOf
import app.channel.reaction.dispatch
import app.cells.host.CacheRegistry
import org.koin.core.scope.Scope
import app.session.SessionState
import login.viewmodel.AtmLocatorDeeplinkHandler
import login.viewmodel.CheckConnectionCoroutine
import login.viewmodel.DeeplinkStoreHandler
import login.viewmodel.DynamicsRewardsDeeplinkHandler
import login.viewmodel.LoginViewModel
import login.viewmodel.LoginGlobalViewModel
import app.login.handlers.LoadingStateHandler
import login.viewmodel.PersonalDeeplinkHandler
import login.viewmodel.QrCardDeeplinkHandler
import login.viewmodel.QrRouteDeeplinkHandler
import login.viewmodel.ShortcutStoreHandler
import app.web.WebBridge
import zip.ZipAction
import zip.ZipActions
import app.login.handlers.collectViewModelEvents
import app.login.handlers.observeConnectivity

class LoginActivity : BaseActivity(), AndroidScopeComponent {
	/**
	 * The lazy is unsynchronized, so it must only be read on the main thread; its first read is in
	 * onCreate when the content view is set.
	 */
	val binding: LoginBinding by lazy(LazyThreadSafetyMode.NONE) {
		LoginBinding.inflate(layoutInflater)
	}

    companion object {
        /**
         * These keys carry no payload: each dispatch passes null.
         */
        val STARTED_EVENT = ActionKey<Void>("screen-started")
        val RESUME_EVENT = ActionKey<Void>("screen-resume")
        val STOPPED_EVENT = ActionKey<Void>("screen-stopped")
    }

    override val scope: Scope by activityScope()

	 /**
	 * login view
	 */
	 val loginView: LoginView by lazy {
		 binding.loginView
		}

	/**
	 * Built with the view model as a parameter, so the first read in onCreate also creates the
	 * view model.
	 */
	private val lifecycleObserver: LoginLifecycleObserver by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
		parametersOf(viewModel)
	}

	/**
	 * Model
	 */
	val viewModel: LoginViewModel by viewModel {
		activityParams()
	}

	/**
	 * Acts only when the extras hold a "pageAfterLogin" string; without it the early return skips
	 * both events. For example, extras holding only pageAfterLogin="x" send NativeLinkPage("x",
	 * null) and then UserConfiguration with a default LoginConfigurationData.
	 */
	fun processIntent(intent: Intent?) {
		if (intent != null) {
			val extras = intent.extras
			if (extras != null) {
				val page = extras.getString("pageAfterLogin") ?: return
				val loginParams = extras.getBundle("paramsAfterLogin")
				viewModel.onEvent(
					LoginEvent.NativeLinkPage(
						page,
						loginParams?.bundleToStringMap()
					)
				)
				viewModel.onEvent(
					LoginEvent.UserConfiguration(
						LoginConfigurationData()
					)
				)
			}
		}
	}

	/**
	 * The WebBridge comes from CacheRegistry by key, and the cast throws if nothing of that type
	 * is stored there.
	 */
	val webController: ActivityNavigator by lazy {
		val controller = CacheRegistry.get("component-id-cells-web-controller") as WebBridge
		ActivityNavigator(this, controller)
	}

	val analyticsTracker: AnalyticsTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

	val applicationHelper: ActionLauncherImpl by lazy {
		ActionLauncherImpl(application)
	}

	val loaderView: StepperViewModel by lazy {
		// Both loader components are looked up under this activity's hashCode plus the resource id
		// as text, the same hashCode that onCreate passes to viewModel.attach.
		CacheRegistry.findScoped<Any>(hashCode(), R.id.loaderView.toString()) as StepperViewModel
	}

	val loaderSpinner: LoaderViewModel by lazy {
		CacheRegistry.findScoped<Any>(hashCode(), R.id.loaderSpinnerComponent.toString()) as LoaderViewModel
	}

	/**
	 * Does nothing when no view has focus; otherwise it hides the keyboard using the focused
	 * view's window token, and clears focus only when that view is an EditText.
	 */
	fun hideKeyboard() {
		currentFocus?.let { view ->
			(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
				view.windowToken, 0
			)
			(currentFocus as? EditText)?.clearFocus()
		}
	}

	private val sessionManager: SessionState by lazy {
		getKoin().get<SessionState>()
	}

	override fun onCloseScope() {
	}

	@Suppress("DEPRECATION")
	override fun finish() {
		super.finish()
		// API 34 and above use overrideActivityTransition for the close transition, and older
		// versions fall back to overridePendingTransition, which is why deprecation warnings are
		// suppressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			overrideActivityTransition(
				Activity.OVERRIDE_TRANSITION_CLOSE,
				PageTransition.ExitSlideDown.EXIT_SLIDE_DOWN.enterAnim,
				PageTransition.ExitSlideDown.EXIT_SLIDE_DOWN.exitAnim,
				0
			)
		} else {
			overridePendingTransition(
				PageTransition.ExitSlideDown.EXIT_SLIDE_DOWN.enterAnim,
				PageTransition.ExitSlideDown.EXIT_SLIDE_DOWN.exitAnim
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		title = getString(com.rensatec.glomohybrid.base.R.string.white_space_unicode)
		// Registered on the process-wide lifecycle; onDestroy removes it again, so the two calls
		// must stay paired.
		ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
		viewModel.attach(this.hashCode())
		setContentView(binding.root)
		// A configuration whose user is null or blank is sent as Configure(null) rather than as
		// the data itself.
		intent?.extras?.getParcelable<LoginConfigurationData>("intent_key_simplified_login")?.let {
			viewModel.processIntent(LoginIntent.Configure(if (it.user.isNullOrBlank()) null else it))
		}

		// Registers the actions the zip component waits for before the app is ready
		(viewModel.componentRegistry["component-zip-actions"] as ZipActions?)?.let {
			// Appends to whatever list the shared ZipActions already holds, and only when the
			// registry has a ZipActions under that key.
			it.actionList.addAll(
				listOf(
					ZipAction.ErrorActions(listOf("get-customer-error")),
					ZipAction.SuccessActions(
						listOf(
							"get-customer-success",
							"remember-user-completed"
						)
					),
					ZipAction.AppReadyAction(),
				)
			)
		}
		// Each shared flow gets its own handler built on the same view model, so deeplinks of
		// different kinds are routed separately.
		viewModel.observeDeeplinkChannel(
			SharedFlows.deepLinkFlow,
			PersonalDeeplinkHandler(viewModel)
		)
		viewModel.observeDeeplinkChannel(
			SharedFlows.referralLinkFlow,
			DynamicsRewardsDeeplinkHandler(viewModel)
		)
		viewModel.observeDeeplinkChannel(
			SharedFlows.locationLinkFlow,
			AtmLocatorDeeplinkHandler(viewModel)
		)
		viewModel.observeDeeplinkChannel(
			SharedFlows.qrPayloadFlow,
			QrCardDeeplinkHandler(viewModel)
		)
		viewModel.observeDeeplinkChannel(
			SharedFlows.assistantLinkFlow,
			DeeplinkStoreHandler(viewModel)
		)
		viewModel.observeDeeplinkChannel(
			SharedFlows.qrDeepLinkFlow,
			QrRouteDeeplinkHandler(viewModel)
		)
		viewModel.observeDeeplinkChannel(
			SharedFlows.shortcutFlow,
			ShortcutStoreHandler(viewModel)
		)

		// Runs in viewModelScope rather than lifecycleScope, so it is tied to the view model's
		// lifetime, not the activity's.
		viewModel.viewModelScope.launch {
			viewModel.CheckConnectionCoroutine()
		}

		// toolbar
		viewModel.onInit()
		binding.title.text = getString(R.string.toolbar_title)
		binding.title.contentDescription = getString(R.string.toolbar_title)
		// Performs the same clean-up as onBackPressed before finishing.
		binding.closeButton.setOnClickListener {
			viewModel.deepLinkHolder?.clearDeepLinkIntent()
			viewModel.shortcutHolder.value?.clearShortcutIntentTab()
			hideKeyboard()
			finish()
		}
		// Each emission builds a new handler around this activity and invokes it at once, and the
		// observers below follow the same pattern.
		viewModel.loaderState.observe(this, Observer {
			BiometryStateHandler(this)(it)
		})

		// Coroutines in lifecycleScope are cancelled when the activity is destroyed.
		lifecycleScope.launch {
			observeConnectivity(this@LoginActivity)
		}

		lifecycleScope.launch {
			BiometricsStateCollectJob(this@LoginActivity)()
		}

		viewModel.showSnackbar.observe(this, Observer {
			ErrorDisplayHandler(this)(it)
		})

		viewModel.dialogDismissed.observe(this, Observer { event ->
			// The document picker that the form shows goes.
			event.consume()?.let { (loginView.getChildAt(0) as? LoginCredentialsView)?.viewModel?.documentListSelector?.dialog?.dismiss() }
		})

		viewModel.navigateDashboard.observe(this, Observer {
			LoginErrorEventHandler(this)(it)
		})

		viewModel.loading.observe(this, Observer {
			LoadingStateHandler(this)(it)
		})

		viewModel.navigateWithNotificationId.observe(this, Observer {
			AlertDisplayHandler(this)(it)
		})

		lifecycleScope.launch {
			ViewStateCollectJob(this@LoginActivity)()
		}

		lifecycleScope.launch {
			collectViewModelEvents(this@LoginActivity)
		}

		lifecycleScope.launch {
			LoginViewStateCollectJob(this@LoginActivity)()
		}

		// A single TouchActionHandler is shared by the container and toolbar listeners.
		val listener = TouchActionHandler(this)
		binding.container.setOnTouchListener(ActivityTouchListener(listener))
		binding.toolbar.setOnTouchListener(RootTouchListener(listener))
		// The loader first gets two literal messages and then, in a separate update, a secondary
		// message.
		loaderView.update(mapOf("messages" to listOf(
			mapOf(
			"value" to BiometricsPromptFactory.resources.getResourceString(com.rensatec.glomoconfig.R.string.login_verify_data),
			"type" to "literal"
			),
			mapOf(
			"value" to BiometricsPromptFactory.resources.getResourceString(com.rensatec.glomoconfig.R.string.login_connecting_with_bbva),
			"type" to "literal"
			)
			)))
		loaderSpinner.registerAnimations(BiometricsPromptFactory.lottieAnimationMap)
		loaderView.update(mapOf("secondaryMessage" to mapOf(
			"value" to BiometricsPromptFactory.resources.getResourceString(com.rensatec.glomoconfig.R.string.login_low_connection),
			"type" to "literal")
				))
		// Screen-shown and analytics go out before the intent is read, and the view is initialized
		// only after any NativeLinkPage event has been queued.
		viewModel.processIntent(LoginIntent.ScreenShown)
		LoginGlobalViewModel.sendLoginAnalytics(AnalyticsEvent.LOGIN_SCREEN)
		processIntent(intent)
		viewModel.onEvent(LoginEvent.InitializeView)
		viewModel.onEvent(LoginEvent.LoadRememberedUser(this))
		viewModel.onEvent(LoginEvent.LoadLoginViewState)
	}

	/**
	 * The new intent is processed directly; since setIntent is not called, getIntent still returns
	 * the intent the activity was started with.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		this.processIntent(intent)
	}

	override fun onResume() {
		super.onResume()
		dispatch("login", RESUME_EVENT, null)
	}

	override fun onBackPressed() {
		//Delete deepLink intents that may have been used
		viewModel.deepLinkHolder?.clearDeepLinkIntent()

		//Delete shortcut intents that may have been used
		viewModel.shortcutHolder.value?.clearShortcutIntentTab()

		hideKeyboard()
		finish()
	}

	override fun onStart() {
		super.onStart()
		dispatch("login", STARTED_EVENT, null)
		viewModel.onEvent(LoginEvent.CredentialsErrorViewState)
	}

	override fun onStop() {
		// The stopped event is dispatched before super.onStop, whereas the started and resume
		// events go out after their super calls.
		dispatch("login", STOPPED_EVENT, null)
		super.onStop()
	}

	override fun onDestroy() {
		// Without this removal the process lifecycle would keep holding the observer, and the view
		// model it wraps, after this activity is gone.
		ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
		super.onDestroy()
	}
}
