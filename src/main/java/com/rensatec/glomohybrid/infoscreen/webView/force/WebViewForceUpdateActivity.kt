/*
 * A force-update info screen. The positive button sends Update to the view model. A coroutine
 * started in onCreate collects intents from the view model and calls tracker.update() for each
 * one. Before super.onCreate, an ErrorScreenState(0) is stored in a CacheRegistry bucket.
 */
package com.rensatec.glomohybrid.infoscreen.webView.force

import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.cells.host.CacheRegistry
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import forceupdate.ForceUpdateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.infoscreen.viewmodel.ErrorScreenState
import tracking.Tracker

class WebViewForceUpdateActivity : InfoScreenActivity() {

    override fun getScreenId(): String {
        return "webview-force-update"
    }

    private val vm: ForceUpdateViewModel by viewModel()

    private val tracker = Tracker()

    override fun onPositiveClicked() {
        vm.onIntent(ForceUpdateIntent.Update)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cacheable pre-setup lifecycle work ahead of super.onCreate().
        val cacheable = ErrorScreenState(0)
        // The bucket is keyed by this instance's hashCode(), and the entry inside it is keyed by
        // the state's id.
        val bucket = CacheRegistry.registry.buckets.bucketFor(hashCode())
        bucket.items[cacheable.id] = cacheable

        super.onCreate(savedInstanceState)

        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            vm.collectUpdates { intent ->
                when (intent) {
                    is ForceUpdateIntent.Update -> tracker.update()
                }
            }
        }
    }
}
