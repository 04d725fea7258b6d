/*
 * Collects the view model's UI state and renders it in the activity. Loading shows the loader, and
 * Error hides the loader and shows whatever title and message it carries. Every other state
 * changes nothing.
 */
package app.webview

import android.view.View
import com.rensatec.glomohybrid.webview.WebViewActivity
import kotlinx.coroutines.flow.FlowCollector
import events.WebViewState

class ViewStateObserverJob(private val activity: WebViewActivity) {
    suspend fun run() {
        activity.viewModel.uiState.collect(ViewStateCollector(activity))
    }

    class ViewStateCollector(private val activity: WebViewActivity) :
        FlowCollector<WebViewState> {
        override suspend fun emit(value: WebViewState) {
            when (value) {
                is WebViewState.Loading -> {
                    activity.loaderTracker.value.setLoaderVisible(true)
                }
                is WebViewState.Error -> {
                    val errorTitle = value.title
                    activity.loaderTracker.value.setLoaderVisible(false)
                    // A null title or message leaves the existing toolbar title and message text
                    // as they were, so Error(null, null) only hides the loader. The message view
                    // is made visible here but never hidden again.
                    if (errorTitle != null) activity.binding.toolbar.title.text = errorTitle
                    val errorMessage = value.message
                    if (errorMessage != null) {
                        activity.binding.messageText.text = errorMessage
                        activity.binding.messageText.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
    }
}
