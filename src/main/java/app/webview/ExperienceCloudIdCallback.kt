/*
 * Receives an Experience Cloud ID and forwards it to the web view. It goes as one message on the
 * onboarding data channel, wrapped in a SendChannels event sent through the view model.
 */
package app.webview

import app.channels.OnboardingDataChannels
import app.navigation.ChannelList
import app.navigation.ChannelMessage2
import com.rensatec.glomohybrid.webview.WebViewViewModel
import presentation.WebViewEvent

class ExperienceCloudIdCallback(private val viewModel: WebViewViewModel) :
    (String) -> Unit {
    override fun invoke(mcid: String) {
        // The message map holds exactly one entry, keyed "mcid".
        val channelMessage = LinkedHashMap<String, String>()
        channelMessage["mcid"] = mcid
        viewModel.sendEvent(
            WebViewEvent.SendChannels(
                ChannelList(
                    listOf(
                        ChannelMessage2(
                            channel = OnboardingDataChannels.onboardingDataChannel.channelName,
                            message = channelMessage
                        )
                    )
                )
            )
        )
    }
}
