/*
 * Suspends while collecting the view model's loading flow and updates the toolbar on each value.
 * True hides the action view, and false attaches a back-button click listener.
 */
package app.webview

import android.view.View
import com.rensatec.glomohybrid.webview.WebViewActivity
import kotlinx.coroutines.flow.FlowCollector
import ui.login.ViewClickListener

class ListenerSetupJob(private val activity: WebViewActivity) {
    suspend fun run() {
        activity.viewModel.loadingState.collect(LoadingStateCollector(activity))
    }

    class LoadingStateCollector(private val activity: WebViewActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                activity.binding.toolbar.actionView.visibility = View.GONE
            } else {
                // Each false value sets a new listener that replaces the old one. Nothing here
                // makes the action view visible again.
                activity.binding.toolbar.backButton.setOnClickListener(
                    ViewClickListener(activity, 10)
                )
            }
        }
    }
}
