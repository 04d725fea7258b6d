/*
 * Suspends until the flow ends, passing each view model event to WebViewEventCollector.
 */
package app.webview

import com.rensatec.glomohybrid.webview.WebViewActivity

suspend fun observeViewEvent(activity: WebViewActivity) {
    activity.viewModel.events.collect(
        WebViewEventCollector(activity)
    )
}
