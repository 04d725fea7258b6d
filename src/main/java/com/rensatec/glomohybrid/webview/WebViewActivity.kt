/*
 * Runs an in-app browser screen: it builds its layout, hands the intent extras to
 * WebViewViewModel.loadArguments, and starts three observer jobs that run only while the screen is
 * started. All live instances share one Koin module built from WebViewModule. The first onCreate
 * loads it and parks it in NativeListModalHelper, and onDestroy unloads it when liveActivityCount
 * drops to zero. The activity's hashCode keys its view model parameters, dispatchAction and the
 * loader lookup, so all three refer to this instance.
 */
package com.rensatec.glomohybrid.webview

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.inject.BiometricsPromptFactory
import web.bridge.WebViewBridge
import app.cells.host.CacheRegistry
import app.channels.EventChannels
import app.channels.ExternalWebViewChannels
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.glomohybrid.base.activity.BaseActivity
import app.web.convert.WebResponseConverter
import databinding.WebViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.viewmodel.LoaderViewModel
import user.storage.NativeListModalHelper
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import services.KoinServiceObserver
import app.webview.ListenerSetupJob
import app.webview.RouterWebView
import app.webview.ViewStateObserverJob
import app.webview.observeViewEvent
import app.webview.WebViewModule

class WebViewActivity : BaseActivity() {

    /**
     * The lazy is unsynchronized, so it must be read only on the main thread; setContentView in
     * onCreate forces the inflation.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding.inflate(layoutInflater)
    }

    internal val viewModel: WebViewViewModel by viewModel { parametersOf(hashCode()) }

    internal val analytics: Lazy<RouterWebView> = inject()


    /**
     * Stays null unless onCreate resolves a KoinServiceObserver and finds a web view.
     */
    var cellsMessageConnector: WebViewBridge<CellsMessage>? = null

    internal val loaderTracker = lazy {
        // Looked up on first use by this activity's hashCode and the loader view id; the cast
        // throws if the registry yields null or another type.
        CacheRegistry.get<LoaderViewModel>(hashCode(), R.id.loader.toString()) as LoaderViewModel
    }

    override fun finish() {
        super.finish()
        // If a web dispatcher was resolved, it is told that the in-app browser closed; otherwise
        // nothing is sent.
        viewModel.dispatcher?.connect(EventChannels.inAppBrowserClosed.value.name)
        overridePendingTransition(R.anim.none, R.anim.slide_down_out)
    }

    override fun onBackPressed() {
        // Let the web view go back through its history before leaving the screen
        if (!viewModel.closeOnBack) {
            val browserState = binding.inAppBrowser.browserState
            if (browserState.webView?.canGoBack() == true) {
                browserState.webView?.goBack()
                return
            }
            // Reached only when the page has no history left; when closeOnBack is true neither
            // branch runs, so the back press is swallowed.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        liveActivityCount++
        if (NativeListModalHelper.webViewModule == null) {
            // Only the first live instance builds and loads the module; later ones find the holder
            // set and reuse it.
            val webViewModule = module(moduleDeclaration = WebViewModule)
            loadKoinModules(webViewModule)
            NativeListModalHelper.webViewModule = webViewModule
        }
        // launchWhenStarted suspends these jobs while the activity is below STARTED and resumes
        // them when it returns.
        lifecycleScope.launchWhenStarted { ViewStateObserverJob(this@WebViewActivity).run() }
        lifecycleScope.launchWhenStarted { observeViewEvent(this@WebViewActivity) }
        lifecycleScope.launchWhenStarted { ListenerSetupJob(this@WebViewActivity).run() }
        viewModel.dispatchAction(hashCode())
        loaderTracker.value.registerAnimations(BiometricsPromptFactory.lottieAnimationMap)
        // Without extras, loadArguments is not called from here.
        intent.extras?.also { bundle ->
            viewModel.loadArguments(
                ExternalWebViewChannels.WebViewParams.WebViewParamsFactory.fromBundle(bundle)
            )
        }
        // A local lazy delegate: the lookup runs once, at the null check below, and gives null
        // when Koin has no matching definition.
        val serviceObserver: KoinServiceObserver? by lazy {
            getKoin().getOrNull<KoinServiceObserver> {
                parametersOf(
                    this@WebViewActivity
                )
            }
        }
        if (serviceObserver != null) {
            binding.inAppBrowser.getWebView()?.let { webView ->
                cellsMessageConnector = WebViewBridge(webView, WebResponseConverter(), false)
            }
            // Each bridged message is moved to the main thread and shown as its string form in
            // cellsMessage.
            cellsMessageConnector?.let { connector ->
                connector.bridge.sink
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { msg ->
                        binding.cellsMessage.text = msg.toString()
                    }
            }
        }
        // Cleared again in onDestroy, together with the file chooser callback, so the chrome
        // client keeps no destroyed activity.
        binding.inAppBrowser.browserState.chromeClient.activity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.inAppBrowser.browserState.chromeClient.activity = null
        binding.inAppBrowser.browserState.chromeClient.fileChooserCallback = null
        // When the last activity goes, unloads the shared module and clears the holder, so the
        // next activity to start loads it afresh.
        liveActivityCount--
        if (liveActivityCount == 0) {
            NativeListModalHelper.webViewModule?.let {
                unloadKoinModules(it)
                NativeListModalHelper.webViewModule = null
            }
        }
    }

    companion object {
        /**
         * Example: two open screens give 2, and closing one leaves 1 with the module kept. Closing
         * the other gives 0, and the module is unloaded. The count is not synchronized.
         */
        private var liveActivityCount = 0
    }
}
