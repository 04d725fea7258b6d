/*
 * Base screen that shows or dismisses snackbars from a SnackbarState. It sets the secure window
 * flag when a build field asks for it. On create it starts two collectors in lifecycleScope, which
 * read the update modal view model and the optional UpdateManager held here as Lazy values.
 */
package com.rensatec.glomohybrid.base.activity

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.activity.updates.collectUpdateModalIntents
import app.activity.updates.collectUpdateState
import app.notify.dismiss
import app.notify.show
import app.notify.createSnackBar
import com.rensatec.glomohybrid.BuildConfig
import kotlinx.coroutines.launch
import updater.UpdateManager
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import snackbar.ComposeRenderer
import snackbar.PrimaryButton
import snackbar.SnackbarSpec
import snackbar.SnackbarState
import viewmodel.ViewModel

abstract class BaseActivity : AppCompatActivity() {

    // The update modal's view model, which the update collectors read; private under its name so
    // that screens keep their own viewModel.
    internal val updateModal: Lazy<ViewModel> = viewModel()

    /**
     * Delegates to updateModal, so both names give one lazily created instance.
     */
    private val viewModel: ViewModel by updateModal

    private val service: AnalyticsTracker by inject()

    /**
     * getOrNull returns null, not an exception, when Koin has no UpdateManager definition.
     */
    internal val updateManager: Lazy<UpdateManager?> = lazy { getKoin().getOrNull<UpdateManager>() }

    /**
     * Uses this activity as lifecycle owner, so subclasses pass only the callback.
     */
    protected fun <T> LiveData<T>.observe(
        action: (value: T) -> Unit
    ) {
        observe(this@BaseActivity, action)
    }

    open fun showSnackbar(state: SnackbarState) {
        // Any state other than SnackbarStateShow dismisses, with the no-op SnackbarConfigurer.
        when (state) {
            is SnackbarState.SnackbarStateShow -> show(this) {
                when (val spec = state.spec) {
                    is SnackbarSpec.Button -> createSnackBar(PrimaryButton(this@BaseActivity, spec))
                    is SnackbarSpec.Compose -> createSnackBar(ComposeRenderer(spec))
                }
            }
            else -> dismiss(this) { createSnackBar(SnackbarConfigurer) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is read by reflection, and getDeclaredField throws if BuildConfig has no
        // FLAG_SECURE field.
        if (BuildConfig::class.java.getDeclaredField("FLAG_SECURE").get(null) as Boolean) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        lifecycleScope.launch { collectUpdateState() }
        lifecycleScope.launch { collectUpdateModalIntents() }
    }

    override fun onStop() {
        // commitAllowingStateLoss avoids the exception that a plain commit can throw after state
        // is saved.
        val fragment = supportFragmentManager.findFragmentByTag("BiometricFragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        super.onStop()
    }
}
