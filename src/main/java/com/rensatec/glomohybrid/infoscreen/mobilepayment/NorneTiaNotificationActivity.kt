/*
 * Info screen whose positive button sends a ButtonClick event to a Koin-provided view model.
 * Before the base onCreate runs, it stores an ErrorScreenState in the cache scope for this
 * activity's hash code and registers its biometric prompt under "biometrics". After that, it
 * passes the same hash code to the view model, sets the payment type taken from the launch extras,
 * and asks for a screen-state update. Three collectors, for view states, events and biometric
 * intents, run while the activity is at least started.
 */
package com.rensatec.glomohybrid.infoscreen.mobilepayment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import biometric.BiometricAuthPrompt
import app.cells.host.CacheRegistry
import app.nornetia.collectors.BiometricsIntentsCollector
import app.nornetia.collectors.EventsCollector
import app.nornetia.collectors.ViewStatesCollector
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import component.ComponentContext as ComponentIdentity
import app.intent.BiometricsIntentHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.infoscreen.viewmodel.ErrorScreenState
import viewmodelparams.activityParams
import extensions.bundleToStringMap

class NorneTiaNotificationActivity : InfoScreenActivity() {

    override fun getScreenId() = "payments-info"

    val viewModel: NorneTiaNotificationViewModel by viewModel { activityParams() }

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Built on first access and keyed by the activity's hash code, the same key that onCreate uses
     * for the cache scope.
     */
    internal val scope = lazy {
        BiometricsIntentHandler(hashCode())
    }

    internal val biometricsHandler = BiometricAuthPrompt(
        context = this,
        promptId = "biometrics"
    )

    override fun onPositiveClicked() {
        viewModel.handleIntent(NorneTiaEvent.ButtonClick)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val hashCode = hashCode()
        // These registrations happen before super.onCreate, so both entries already exist when the
        // base setup and the view model run.
        val component: ComponentIdentity = ErrorScreenState(DEFAULT_ID)
        val cacheScope = CacheRegistry.shared.scopes.getScope(hashCode)
        cacheScope.components[component.id] = component
        CacheRegistry.registerCacheRegistry("biometrics", hashCode(), biometricsHandler)
        super.onCreate(savedInstanceState)
        viewModel.apply {
            dispatchAction(this@NorneTiaNotificationActivity.hashCode())
            // resultStatus stays null when the launch intent has no extras or no
            // TOHU_INFO_PAYMENT_TYPE entry.
            resultStatus = intent.extras?.bundleToStringMap()?.get("TOHU_INFO_PAYMENT_TYPE")?.toString()
            updateScreenState()
        }

        // launchWhenStarted suspends each collector while the lifecycle is below STARTED and
        // cancels it when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted { ViewStatesCollector(this@NorneTiaNotificationActivity).collect() }

        lifecycleScope.launchWhenStarted { EventsCollector(this@NorneTiaNotificationActivity).collect() }

        lifecycleScope.launchWhenStarted { BiometricsIntentsCollector(this@NorneTiaNotificationActivity).collect() }

    }

}
