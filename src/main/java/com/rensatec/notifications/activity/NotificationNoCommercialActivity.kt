/*
 * Shows a notification's detail screen and decides how closing it leaves the app. Creation and
 * each new intent hand a block to the injected ActionQueue; once run, that block launches on the
 * main thread in lifecycleScope and loads notification data from the intent extras through the
 * view model. The back key, the close menu item and dismissal of the error dialog all go through
 * closeNotification. Companion extension functions reach the activity's private members.
 */
package com.rensatec.notifications.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.notifications.R
import com.rensatec.notifications.databinding.ActivityNotificationNoCommercialBinding
import com.rensatec.notifications.databinding.ViewShortcutsBinding
import app.deeplink4.DeeplinkResult
import app.landing.viewmodel.ActivityNavigator
import notification.NotificationErrorCode
import app.notification.detail.NotificationDetailViewModel
import viewmodelparams.activityParams
import app.util4.bundleToHashMap
import app.cells.host.CacheRegistry
import app.web.WebBridge
import app.webchannel.WebChannel
import actions.ActionQueue
import ui.viewmodel.LoaderViewModel
import state.DefaultState
import errorscreen.ErrorInfoType
import errorscreen.ErrorInfoDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get

class NotificationNoCommercialActivity: BaseActivity(), DialogInterface.OnDismissListener {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationNoCommercialBinding.inflate(layoutInflater)
    }

    private val shortcutsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewShortcutsBinding.inflate(layoutInflater)
    }

    /**
     * Koin builds the view model with activityParams(), so it is keyed to this activity.
     */
    internal val viewModel: NotificationDetailViewModel by viewModel(parameters = { activityParams() })

    /**
     * When nothing sits below this screen in the task, the app's launch activity starts in a fresh
     * task so the user lands in the app. Otherwise the WebChannel gets "close_notification". The
     * activity finishes in both cases.
     */
    private fun closeNotification() {
        if (isTaskRoot) {
            val intent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
            // A package with no launch activity gives null; the screen then just finishes.
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        } else {
            viewModel.dependencies.get<WebChannel>().connect("close_notification")
        }
        finish()
    }

    fun sendIntent(error: NotificationErrorCode,data: String?) {
        viewModel.sendIntent(AnalyticsAction.SendAnalytics(error, data))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeNotification()
    }

    /**
     * The cached registry entry must be a WebBridge, or the cast throws on first use.
     */
    private val cellsController : ActivityNavigator by lazy {
        val factory = CacheRegistry.get("component-id-cells-web-controller") as WebBridge
        ActivityNavigator(this , factory)
    }

    private val analyticsTracker: Lazy<ActionQueue> = inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The work runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        analyticsTracker.value.execute {
            lifecycleScope.launch(Dispatchers.Main) {
                handleCreate()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        analyticsTracker.value.execute {
            lifecycleScope.launch(Dispatchers.Main) {
                handleNewIntent(intent)
            }
        }
    }

    companion object {
        suspend fun NotificationNoCommercialActivity.handleCreate() {
            viewModel.loadNotificationData(bundleToHashMap(intent.extras))
        }

        /**
         * setIntent replaces the stored intent, so later reads of intent.extras see the new
         * extras. A null intent is ignored.
         */
        suspend fun NotificationNoCommercialActivity.handleNewIntent(intent: Intent?) {
            intent?.let {
                setIntent(intent)
                viewModel.loadNotificationData(bundleToHashMap(intent.extras))
            }
        }

        /**
         * Opens a no-commercial deep link once the activity is started;
         * any other result loads the notification from the intent extras.
         */
        private fun NotificationNoCommercialActivity.handleEvent(result: DeeplinkResult) {
            when (result) {
                is DeeplinkResult.NoCommercialDeepLink -> {
                    lifecycleScope.launchWhenStarted {
                        cellsController.navigate(result)
                    }
                }

                else -> {
                    viewModel.loadNotificationData(bundleToHashMap(intent.extras))
                }
            }
        }

        private fun NotificationNoCommercialActivity.showErrorFragment(type: ErrorInfoType) {
            ErrorInfoDialogFragment(type).show(supportFragmentManager, "key_notification_error_fragment")
            // The OOB_TIMEOUT code is sent with null data, whatever the given type.
            sendIntent(NotificationErrorCode.OOB_TIMEOUT, null)
        }

        /**
         * Null, empty or whitespace-only text sets GONE, which frees the view's layout space;
         * other text is shown and set.
         */
        fun CellsTextView.setTextOrHide(text: String?) {
            if (text.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(text)
            }
        }
    }

    /** The error dialog's dismissal closes the notification as the close button does. */
    override fun onDismiss(dialog: DialogInterface) = closeNotification()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item returns false, so other handlers can process it.
        return if (item.itemId == R.id.action_close) {
            closeNotification()
            true
        } else {
            false
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // INVISIBLE keeps the list's layout space while the spinner shows.
            binding.notificationDetailList.visibility = View.INVISIBLE
        } else {
            binding.notificationDetailList.visibility = View.VISIBLE
        }
        loaderSpinner.value.setLoaderVisible(isLoading)
    }

    private val loaderSpinner: Lazy<LoaderViewModel> = lazy {
        // The spinner is looked up by this activity's hashCode and the component id as a string.
        // The cast throws if the entry is another type.
        CacheRegistry.getScoped(hashCode(), R.id.loaderSpinnerComponent.toString()) as LoaderViewModel
    }

    private val defaultState: Lazy<DefaultState> = lazy {
        DefaultState()
    }
}
