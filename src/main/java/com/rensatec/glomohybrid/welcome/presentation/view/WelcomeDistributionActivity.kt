/*
 * Runs a welcome screen. onCreate inflates the layout, wires the two buttons to click listeners
 * with codes 11 and 10, observes the view model's loading state and starts three coroutines for
 * flows, events and view states. A TextTicker built from a string array sends its current text to
 * TitleTextUpdater. onResume restarts the raw welcome video and posts the ticker's runnable on a
 * new main-looper handler, and onPause cancels it, so both rely on onCreate having assigned
 * textSwitchHandler.
 */
package com.rensatec.glomohybrid.welcome.presentation.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.welcome.R
import kotlinx.coroutines.launch
import mx.ActivityWelcomeVideoBinding
import ui.viewmodel.LoaderViewModel
import app.inject.BiometricsPromptFactory
import app.util4.activityParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.textticker.TextTicker
import app.cells.host.CacheRegistry
import welcome.distribution.CollectEventsLauncher
import welcome.distribution.CollectViewStatesLauncher
import welcome.distribution.LoadingStateHandler
import welcome.distribution.ObserveFlowCoroutine
import welcome.distribution.TextSwitcherViewFactory
import welcome.distribution.TitleTextUpdater
import welcome.distribution.VideoPreparedListener
import rx.ConditionalWelcomeViewModel
import ui.login.ViewActionClickListener
import ui.login.ViewClickListener
import analytics2.AnalyticsTracker
import app.router2.WelcomeViewModel

class WelcomeDistributionActivity : BaseActivity() {

    /**
     * The NONE lazy mode skips locking, so the binding is only touched from the main thread;
     * setContentView triggers its creation.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWelcomeVideoBinding.inflate(layoutInflater)
    }

    internal val viewModel: ConditionalWelcomeViewModel by viewModel { activityParams() }

    internal val analyticsTracker: Lazy<AnalyticsTracker> = inject()

    internal val welcomeViewModel: Lazy<WelcomeViewModel> = inject()

    /**
     * The cache key pairs this activity's hashCode with the spinner's view id as a string, so each
     * activity instance reads its own entry.
     */
    internal val spinnerController = kotlin.lazy {
        CacheRegistry.getCached<LoaderViewModel>(
            activityHash = hashCode(),
            key = R.id.welcomeSpinner.toString()
        ) // Obtiene el controller del cache
    }

    /**
     * Assigned in onCreate and read by onPause and onResume, which run after it.
     */
    lateinit var textSwitchHandler: TextTicker
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       title = getString(R.string.white_space_unicode)
        setContentView(binding.root)

        viewModel.bottomSheetVisible
        // Passes the same hashCode that spinnerController uses as its cache key.
        viewModel.dispatchAction(this.hashCode())
        viewModel.loading
        binding.welcomeTopButton.setOnClickListener(
            ViewClickListener(
                this,
                11
            )
        )
        binding.welcomeBottomButton.setOnClickListener(
            ViewActionClickListener(
                this,
                10
            )
        )
        // observers --------------------------------==
        viewModel.loading.observe(LoadingStateHandler(this))
        // ----------------------------------------------

        lifecycleScope.launch { ObserveFlowCoroutine(this@WelcomeDistributionActivity).observeFlow() }

        lifecycleScope.launch { CollectEventsLauncher(this@WelcomeDistributionActivity).collectEvents() }

        // Unlike the two launches above, this collection is suspended whenever the activity is
        // below STARTED.
        lifecycleScope.launchWhenStarted { CollectViewStatesLauncher(this@WelcomeDistributionActivity).collectViewStates() }


        // Asignar la factoría para crear las vistas dentro del TextSwitcher
        // Asignar la factoría para las dos TextViews del TextSwitcher
        binding.welcomeTextSwitcher.setFactory(TextSwitcherViewFactory(this))
        // Inicializar el manejador de texto
        val welcomeItems = resources.getStringArray(R.array.welcome_pager_texts)
        textSwitchHandler = TextTicker(welcomeItems)
        textSwitchHandler.currentText.observe(this, TitleTextUpdater(this))
        spinnerController.value.registerAnimations(
            BiometricsPromptFactory.lottieAnimationMap
        )

    }

    /** Evento de pausa de la actividad. */
    override fun onPause() {
        super.onPause()
        // Removing the pending runnable stops the ticker while paused; nulling the handler lets
        // onResume install a fresh one.
        textSwitchHandler.handler?.removeCallbacks(textSwitchHandler.runnable)
        textSwitchHandler.handler = null
    }

    override fun onResume() {
        super.onResume()
        val videoUri =
            Uri.parse("android.resource://$packageName/${
                com.rensatec.glomohybrid.welcome.R.raw.welcome_video
            }")
        binding.backgroundVideo.setVideoURI(videoUri)
        binding.backgroundVideo.start()
        binding.backgroundVideo.setOnPreparedListener(VideoPreparedListener())

        // Resetting to zero makes every resume restart the ticker from the first string in the
        // array.
        textSwitchHandler.index = INITIAL_INDEX
        textSwitchHandler.handler = Handler(Looper.getMainLooper())
        textSwitchHandler.handler?.post(textSwitchHandler.runnable)
    }

}
