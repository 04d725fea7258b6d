/*
 * Splash activity that plays a Lottie animation and, once the consent check calls back, starts the
 * app's launch flow. startSplashFlow first checks connectivity. It then loads root screen state in
 * lifecycleScope, resolves a deeplink from the launching intent and calling package, and hands the
 * deeplink to the view model. Without network it shows a NetworkErrorFragment instead, deferring
 * it through pendingDialog when fragment state is already saved. onNetworkErrorResult restarts the
 * flow after a successful result. onResume retries a deferred dialog and forwards app shortcut
 * actions.
 */
package com.rensatec.glomohybrid.splash.presentation.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.rensatec.glomohybrid.base.activity.BaseActivity
import consent.ConsentManager
import app.deeplink4.DeeplinkConfig
import app.deeplink4.resolve
import app.router2.SplashRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launcher2.IntentLauncher
import app.launcher2.ActionLauncherImpl
import app.networkerror.NetworkErrorFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.deeplink5.DeeplinkQualifiers
import shortcuts.ShortcutAction
import splash.SplashAnimationListener
import splashbinding.ActivitySplashBinding
import app.splash.SplashViewModelImpl
import app.storage2.StorageRouter
import viewmodelparams.activityParams

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Set when the error dialog could not be shown; onResume retries it.
     */
    private var pendingDialog = false

    private val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    internal val splashViewModel: SplashViewModelImpl by viewModel {
        activityParams()
    }

    val splashRouter: Lazy<SplashRouter> = inject()
    val storageRouter: StorageRouter by inject()
    val consentManager: ConsentManager by inject()
    private val intentLauncher: IntentLauncher by lazy { ActionLauncherImpl(application) }


    /**
     * Showing a DialogFragment after the fragment manager has saved state throws an
     * IllegalStateException. In that case, or while the activity is finishing or destroyed, the
     * dialog is only flagged for later.
     */
    private fun showDialogSafely() {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            pendingDialog = true
        } else {
            pendingDialog = false
            NetworkErrorFragment().show(supportFragmentManager, null)
        }
    }

    fun startSplashFlow() {
        // Without connectivity the network error dialog is shown instead of the flow
        if (splashViewModel.isNetworkAvailable(this)) {
            lifecycleScope.launch {
                if (!splashViewModel.shouldSkipSplashFlow()) {
                    splashViewModel.loadRootScreenState()
                    val deeplink = intent.resolve(
                        get<DeeplinkConfig>(DeeplinkQualifiers.deeplinkConfigQualifier),
                        callingPackage
                    )
                    splashViewModel.startSplash(this@SplashActivity, deeplink)
                }
            }
        } else {
            showDialogSafely()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        title = getString(com.rensatec.glomohybrid.base.R.string.white_space_unicode)
        setContentView(binding.root)
        val isVbankBuild = "colombiaProd".contains("Vbank")
        binding.animationView.apply {
            enableMergePathsForKitKatAndAbove(true)
            // Hardware rendering is used only on API 26 (O) or newer and when isVbankBuild is
            // false; otherwise software rendering is used.
            renderMode =
                if (!isVbankBuild && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    RenderMode.HARDWARE
                } else {
                    RenderMode.SOFTWARE
                }
            addAnimatorListener(
                SplashAnimationListener(this@SplashActivity))
        }.playAnimation()

        // The flow is started only from the consent callback, on the main dispatcher.
        consentManager.checkConsent {
            lifecycleScope.launch(Dispatchers.Main) {
                OnCreateCoroutine(this@SplashActivity).run()
            }
        }
    }

    /** The network error screen reports that the network came back: the flow starts again. */
    fun onNetworkErrorResult(result: Bundle) {
        if (result.getBoolean("isSuccess")) startSplashFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        val extras = intent.extras
        // Leaving from the rejected-card shortcut clears that shortcut's ATM locator cache.
        if (extras?.getString("extra_shortcut_id") == "REJECTED_CARD") {
            splashViewModel.clearAtmLocatorCache("REJECTED_CARD")
        }
    }

    override fun onResume() {
        super.onResume()

        // App shortcuts exist from API 25 (N_MR1). This check runs on every resume with the same
        // intent, so a shortcut message can be dispatched more than once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutAction = ShortcutAction.fromString(intent.action)
            if (shortcutAction != ShortcutAction.NONE) {
                splashViewModel.dispatch(SplashMessage.ShortcutWebMessage(actions = shortcutAction))
            }
        }

        if (pendingDialog) showDialogSafely()
    }

    override fun onStart() {
        super.onStart()
        splashViewModel.dispatch(SplashMessage.Started)
    }
}
