/*
 * Asks Adobe Identity for the Experience Cloud ID, with ExperienceCloudIdCallback wrapped in an
 * adapter as the receiver.
 */
package app.webview

import com.adobe.marketing.mobile.Identity
import com.rensatec.glomohybrid.webview.WebViewViewModel
import tracking.CallbackAdapter

class ManagerMessagesJob(private val viewModel: WebViewViewModel) {
    suspend fun run() {
        val callback = ExperienceCloudIdCallback(viewModel)
        Identity.getExperienceCloudId(CallbackAdapter(callback))
    }
}
