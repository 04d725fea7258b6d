/*
 * Base screen that fills a fixed layout from texts, an icon and an optional action label supplied
 * by subclasses, and turns button clicks into InfoScreenEvent values for them. onCreate is final,
 * so subclasses shape the screen only through the abstract members and configureActions. A view
 * model reports a pending crash from the launch extras and supplies loading and result state,
 * which helper observers receive together with this activity.
 */
package com.rensatec.glomohybrid.infoscreen

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.inject.BiometricsPromptFactory
import databinding.ActivityInfoScreenNoCellsBinding
import viewmodelparams.activityParams
import app.landing.viewmodel.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cells.host.CacheRegistry
import app.infoscreen.viewmodel.InfoScreenNoCellsLoadingObserver
import app.infoscreen.viewmodel.InfoScreenNoCellsResultCloseHandler
import app.infoscreen.viewmodel.InfoScreenViewModel
import app.web.WebBridge

abstract class InfoScreenNoCellsActivity : AppCompatActivity() {
    /**
     * Inflated once, on first access, without locking.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityInfoScreenNoCellsBinding.inflate(layoutInflater) }

    abstract val headerText: String

    abstract val subtitle: String

    @get:DrawableRes
    abstract val iconRes: Int

    abstract val actionText: String?

    /** Message shown. */
    abstract val message: CharSequence

    abstract fun configureActions()

    abstract fun handleEvent(event: InfoScreenEvent)

    /**
     * Koin creates the view model with parameters built from this activity.
     */
    internal val viewModel: InfoScreenViewModel by viewModel { activityParams() }

    /**
     * This holds the Lazy itself rather than delegating to it, so the registry lookup and the cast
     * run only when its value is first read.
     */
    internal val ixleNiaController = lazy {
        ActivityNavigator(this, CacheRegistry.get("component-id-cells-web-controller") as WebBridge)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Hands the launch extras to the view model before any view is filled.
        viewModel.reportPendingCrash(intent.extras)

        binding.buttonPositive.setOnClickListener { handleEvent(InfoScreenEvent.PositiveButtonClick) }
        binding.buttonNegative.setOnClickListener { handleEvent(InfoScreenEvent.NegativeButtonClick) }
        binding.buttonClose.setOnClickListener { handleEvent(InfoScreenEvent.CloseButtonClick) }

        // When the map has no "lottie" entry, the loading view keeps its default setup.
        val lotiConfig = BiometricsPromptFactory.lottieAnimationMap["lottie"]
        if (lotiConfig != null) { binding.loadingView.setConfig(lotiConfig) }

        binding.textSubtitle.text = this.subtitle
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeButtonEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        binding.imageMainIcon.setImageResource(iconRes)
        // A null actionText hides the positive button.
        actionText?.let {
            binding.buttonPositive.text = it
            binding.buttonPositive.visibility = View.VISIBLE
        } ?: run {
            binding.buttonPositive.visibility = View.GONE
        }

        // Runs after the positive button is set up, so a subclass can change it here. It also runs
        // before the negative button is hidden, so that hiding takes effect whatever a subclass
        // does here.
        configureActions()

        // manage the negative button visibility
        binding.buttonNegative.visibility = View.GONE

        binding.textHeader.text = headerText

        binding.textMessage.text = message

        // Both observers are bound to this activity's lifecycle.
        viewModel.isLoading.observe(this, InfoScreenNoCellsLoadingObserver(this))
        viewModel.result.observe(this, InfoScreenNoCellsResultCloseHandler(this))
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_close)
        ResourcesCompat.getDrawable(resources, R.drawable.ic_close_18, theme)
        return true
    }

    companion object {
        /**
         * Exposes the default style's ID, 0.
         */
        const val DEFAULT_STYLE_ID = InfoScreenStyle.StyleDefault.ID
    }
}
