/*
 * A base screen for info and error pages. Subclasses supply a screen id, and each button press is
 * dispatched as an action keyed by that id. Content arrives in two ways: bindScreen fills the
 * views from resource ids, while observeScreen listens to a registry scoped to this activity's
 * hashCode and overwrites labels, image and buttons as properties arrive. onCreate sets the
 * content view before it wires listeners and observers.
 */
package com.rensatec.glomohybrid.infoscreen

import action.ActionKey
import cookies.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.cells.host.CacheRegistry
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.infoscreen.biometric.BiometryAuthErrorActivity
import databinding.InfoScreenBinding
import ui.viewmodel.LoaderViewModel
import app.inject.BiometricsPromptFactory
import app.landing.viewmodel.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodelparams.activityParams
import app.channel.reaction.dispatch
import app.infoscreen.viewmodel.ErrorScreenState
import app.infoscreen.viewmodel.InfoScreenLoadingObserver
import app.infoscreen.viewmodel.InfoScreenResultCloseHandler
import app.infoscreen.viewmodel.InfoScreenViewModel
import infoscreen.ScreenData

abstract class InfoScreenActivity : BaseActivity() {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be touched from
     * the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { InfoScreenBinding.inflate(layoutInflater) }
    /**
     * Scoped by this instance's hashCode, the same scope that observeScreen uses for its registry.
     */
    internal val spinner: Lazy<LoaderViewModel> = lazy { CacheRegistry.getScoped(hashCode(), R.id.infoScreenSpinner.toString()) }
    internal val webController: Lazy<ActivityNavigator> = lazy { ActivityNavigator(this, CacheRegistry.get("component-id-cells-web-controller")) }
    private val infoScreenViewModel by viewModel<InfoScreenViewModel> { activityParams() }

    /**
     * A subclass can override this. By default it is true only for BiometryAuthErrorActivity
     * instances.
     */
    open fun isBiometryAuthError() = (this is BiometryAuthErrorActivity)
    abstract fun getScreenId(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        infoScreenViewModel.dispatchAction(hashCode())
        infoScreenViewModel.reportPendingCrash(intent.extras)

        binding.positiveButton.setOnClickListener { onPositiveClicked() }
        // The negative button sends its own action to its handlers, then closes as close does.
        binding.negativeButton.setOnClickListener {
            dispatch(getScreenId(), NEGATIVE_BUTTON_KEY, null)
            onCloseClicked()
        }
        binding.backButton.setOnClickListener { onBackPressed() }

        // Biometry errors read their registry id from the last path segment of the intent data. If
        // there is no data, they fall back to an empty id. Every other screen uses "error-screen".
        var registryId: String = "error-screen"
        if (isBiometryAuthError())
            registryId = intent.data?.lastPathSegment ?: ""

        // The animations are registered on the spinner before the screen registry starts being
        // observed.
        spinner.value.registerAnimations(BiometricsPromptFactory.lottieAnimationMap)
        observeScreen(registryId)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }

        infoScreenViewModel.isLoading.observe(InfoScreenLoadingObserver(this))
        infoScreenViewModel.result.observe(InfoScreenResultCloseHandler(this))
    }

    /**
     * Declared final so that no subclass can finish without the slide-down transition.
     */
    final override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.slide_down_out)
    }

    /**
     * Buttons are only ever made visible here. The negative button appears only when
     * secondaryButtonRes is non-null, and it is never hidden again.
     */
    fun bindScreen(data: ScreenData) {
        with(binding) {
            toolbarTitleLabel.setText(data.toolbarTitleRes)
            headerImage.setImageResource(data.iconRes)
            descriptionLabel.setText(data.descriptionRes)
            positiveButton.setText(data.actionRes)
            positiveButton.visibility = View.VISIBLE
            titleLabel.setText(data.titleRes)
            data.secondaryButtonRes?.let {
                negativeButton.visibility = View.VISIBLE
                negativeButton.setText(it)
            }
        }
    }

    fun dispatchEvent(event: AnalyticsEvent) {
        infoScreenViewModel.dispatchEvent(event)
    }

    /**
     * Only dispatches the action. Unlike close, it does not finish the activity.
     */
    open fun onPositiveClicked() {
        dispatch(getScreenId(), POSITIVE_BUTTON_KEY, null)
    }

    open fun onCloseClicked() {
        dispatch(getScreenId(), CLOSE_BUTTON_KEY, null)
        finish()
    }

    /**
     * super is not called, so a back press, including from the toolbar back button, only
     * dispatches BACK_BUTTON_KEY and does not finish the activity here.
     */
    override fun onBackPressed() {
        dispatch(getScreenId(), BACK_BUTTON_KEY, null)
    }

    /**
     * Null property values are ignored, so a cleared entry leaves the view showing its last value.
     */
    private fun observeScreen(componentId: String) {
        val infoScreenRegistry: ErrorScreenState = CacheRegistry.getScoped(hashCode(), componentId)

        infoScreenRegistry.liveData<PropertiesHelper.Property>("toolbar-title-label").observe { it?.let(::setToolbarTitleLabel) }
        infoScreenRegistry.liveData<PropertiesHelper.Property>("header-image").observe { it?.let(::setHeaderImage) }
        infoScreenRegistry.liveData<PropertiesHelper.Property>("title-label").observe { it?.let(::setTitleLabel) }
        infoScreenRegistry.liveData<PropertiesHelper.Property>("description-label").observe { it?.let(::setDescriptionLabel) }
        infoScreenRegistry.liveData<PropertiesHelper.Property>("positive-button").observe { it?.let(::setPositiveButton) }
        infoScreenRegistry.liveData<PropertiesHelper.Property>("negative-button").observe { it?.let(::setNegativeButton) }
    }

    private fun setToolbarTitleLabel(property: PropertiesHelper.Property) {
        val text = PropertiesHelper.resolveString(this, property)
        binding.toolbarTitleLabel.text = text
    }

    private fun setHeaderImage(property: PropertiesHelper.Property) {
        PropertiesHelper.setImageProperty(binding.headerImage, property)
    }

    /**
     * Unlike the toolbar title and description setters, this one also forces the label visible.
     */
    private fun setTitleLabel(property: PropertiesHelper.Property) {
        val text = PropertiesHelper.resolveString(this, property)
        binding.titleLabel.text = text
        binding.titleLabel.isVisible = true
    }

    private fun setDescriptionLabel(property: PropertiesHelper.Property) {
        val text = PropertiesHelper.resolveString(this, property)
        binding.descriptionLabel.text = text
    }

    private fun setPositiveButton(property: PropertiesHelper.Property) {
        val text = PropertiesHelper.resolveString(this, property)
        binding.positiveButton.text = text
        binding.positiveButton.isVisible = true
    }

    private fun setNegativeButton(property: PropertiesHelper.Property) {
        val text = PropertiesHelper.resolveString(this, property)
        binding.negativeButton.text = text
        binding.negativeButton.isVisible = true
    }

    /**
     * The positive key is typed for a String payload and the others for Void?. Yet every dispatch
     * in this class passes null.
     */
    companion object {
        @JvmField val POSITIVE_BUTTON_KEY = ActionKey<String>("positive-button")
        @JvmField val NEGATIVE_BUTTON_KEY = ActionKey<Void?>("negative-button")
        @JvmField val CLOSE_BUTTON_KEY = ActionKey<Void?>("close-button")
        @JvmField val BACK_BUTTON_KEY = ActionKey<Void?>("back-button")
    }
}
