/*
 * Hosts a web app in a WebView on one screen. onCreate finishes at once when the "clear" extra is
 * true. Otherwise it builds the WebView, its bridge and the WebViewHost, and reads the url extra
 * before anything touches presenter. It then collects the presenter's state and toolbar flag into
 * the views and hands the extras to presenter.initializeWeb. Navigation events from the injected
 * session each run a new ConfigWebAppJob, and every deep-link emission closes the screen.
 */
package com.rensatec.glomohybrid.webapp

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.inject.BiometricsPromptFactory
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.webapp.kit.model.mobile.ResumeMessage
import webapp.config.WebAppConfiguration
import databinding.ActivityWebAppBinding
import app.channels.SharedFlows
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.viewmodel.LoaderViewModel
import org.koin.android.ext.android.inject
import app.webapp.viewmodel.LandingSession
import app.webapp.viewmodel.BackPressCallback
import app.webapp.viewmodel.ConfigWebAppJob
import app.webapp.viewmodel.WebAppViewModel
import app.webapp.viewmodel.WebAppBridge
import app.cells.host.CacheRegistry
import app.qr.state.ScanState
import app.webview3.WebViewHost

class WebAppActivity : BaseActivity() {

    /**
     * Assigned only in the non-clear branch of onCreate; until then any read throws, which is why
     * onDestroy checks isInitialized first.
     */
    lateinit var webApp: WebViewHost

    private val viewModel: LandingSession by inject()
    private val webChromeClient: WebChromeClient by inject()
    val binding: ActivityWebAppBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebAppBinding.inflate(layoutInflater)
    }
    /**
     * Stays empty when the url extra is missing or there are no extras, because the elvis falls
     * back to "".
     */
    private var url = ""
    /**
     * Made on first access, so that webApp and url are already set in onCreate; touching
     * presenter earlier would throw on the uninitialized webApp and capture an empty url. The
     * activity's view model store holds it, which clears it (closing its Koin scope) when the screen ends.
     */
    val presenter: WebAppViewModel by viewModels { viewModelFactory { initializer { WebAppViewModel(webApp, url) } } }
    /**
     * Looked up by this activity's hashCode plus the loader view id as a string, the same hashCode
     * that onCreate passes to presenter.dispatchAction. The cast throws if the lookup gives null
     * or another type.
     */
    val loaderComponent = lazy { CacheRegistry.findComponent<LoaderViewModel>(hashCode(), R.id.loader.toString()) as LoaderViewModel }
    /**
     * A null title or message leaves that view as it was. The message view is only ever made
     * visible here, never hidden again.
     */
    fun updateToolbar(title: String?, message: String?) {
        loaderComponent.value.setLoaderVisible(false)
        if (title != null) {
            binding.toolbarContainer.toolbarTittle.text = title
        }
        if (message != null) {
            binding.cellsMessage.text = message
            binding.cellsMessage.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up before the clear check, so a deep link finishes the screen on either path.
        SharedFlows.deepLinkFlow.onEach {
            finish()
        }.launchIn(lifecycleScope)
        if (intent.getBooleanExtra("clear", false)) {
            finish()
        } else {
            setContentView(binding.root)

            val webView = WebView(this)
            val webAppBridge = WebAppBridge(webView)
            webApp = WebViewHost(
                application,
                viewModel,
                webView,
                webAppBridge
            )

            // This must run before the collector below first touches presenter, or the presenter
            // would capture an empty url.
            url = intent.extras?.getString("url", "") ?: ""

            binding.webLayout.addView(
                webApp.webView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            webApp.webView.webChromeClient = webChromeClient
            // Each event gets a fresh ConfigWebAppJob bound to this activity, and collection stops
            // with lifecycleScope.
            viewModel.navigationEvents.onEach { event ->
                ConfigWebAppJob(this@WebAppActivity)(event)
            }.launchIn(lifecycleScope)
            // Passing this activity as owner removes the callback when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

            // Keep the toolbar in sync with the presenter state
            lifecycleScope.launch {
                presenter.uiState.collect { state ->
                    if (state is ScanState.Loaded) {
                        // Clearing the loader here means any Loaded state from the presenter ends
                        // the loading phase, even one that carries neither title nor message.
                        updateToolbar(state.title, state.message)
                    }
                }
            }
            lifecycleScope.launch {
                // True hides the toolbar with GONE, so it takes no layout space; false shows it
                // again.
                presenter.isToolbarHidden.collect { hidden ->
                    binding.toolbarContainer.root.visibility = if (hidden) View.GONE else View.VISIBLE
                }
            }
            presenter.dispatchAction(hashCode())
            loaderComponent.value.registerAnimations(BiometricsPromptFactory.lottieAnimationMap)
            val extras = intent.extras
            if (extras != null) {
                // Runs only when extras exist. Missing keys use the defaults given here; for
                // example, an intent without mediaPlaybackRequired passes true, and one without
                // message passes null.
                presenter.initializeWeb(
                    webApp,
                    WebAppConfiguration(
                        extras.getString("title", ""),
                        extras.getString("url", ""),
                        extras.getString("nativeDarkModeSupport", ""),
                        extras.getBoolean("mediaPlaybackRequired", true),
                        extras.getString("message", null),
                        extras.getBoolean("hideToolbar", false),
                        extras.getBoolean("hideToolbar", false),
                        extras.getBoolean("backDisabled", false),
                        extras.getStringArrayList("pluginIds") ?: listOf(),
                        extras.getString("AkamaiConfigKey"),
                        extras.getString("EndpointsSecurityConfigKey")
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first one right after onCreate, with "back" as the
        // second argument.
        webApp.sender.sendMessage(ResumeMessage(true), "back")
    }

    // The web app's listeners end with the screen; the "clear" path never made one.
    override fun onDestroy() {
        if (::webApp.isInitialized) webApp.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
