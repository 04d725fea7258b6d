/*
 * Wires the web page's channels to their reactions when register is called. Sign requests and
 * signing headers trigger OTP operations on SecurityComponent. A sign response feeds the headers
 * reaction and a cancel feeds the release reaction, and both release the interceptor's semaphore.
 * Two further channels pass screen events to the web view model. The page's button reactions are
 * bound next, and the back-handled event on the ixlenia channel goes to the web dispatcher last.
 */
package app.web.reactions

import android.app.Activity
import channel.reaction.ReactionHandler
import app.channels.AppReadyChannels
import app.channels.DeviceAccessChannels
import app.channels.EventChannels
import app.channels.SigningHeaders
import events.IxleNiaEvents
import page.ReactionAction
import app.lanmenex.LanmeNexReaction
import events2.ScreenEventHandler
import app.security.interceptor.SecurityComponent
import app.util4.bindAll
import app.webchannel.WebChannel

class WebPageReactions(
    val dalraFen: IxleNiaController,
    activity: Activity
) : ReactionAction {
    /**
     * These handlers are created with the page and bound during register.
     */
    val reactions = listOf<app.reaction.ReactionAction>(
        CloseButton(dalraFen, activity),
        PrimaryButton(dalraFen, activity, "biometricsCells"),
        LanmeNexReaction(dalraFen, activity),
        RefreshButton(dalraFen, activity),
    )
    override fun register() {
        // Inside apply, on, then, thenChannel and the chain setters are called on dalraFen, so
        // every chain here is registered with the controller.
        dalraFen.apply {
            on(DeviceAccessChannels.signRequestChannel).apply {
                // All four security chains use this same name string.
                name = "component-ic-security-security-interceptor"
                react(SecurityComponent.OTP_ADDITIONAL_SECURITY_OPERATION)
            }

            on(SigningHeaders.signingHeadersChannel).apply {
                name = "component-ic-security-security-interceptor"
                react(SecurityComponent.OTP_HEADERS_SECURITY_OPERATION)
            }

            // A sign response runs SecurityHeadersReaction, which stores the signed headers and
            // then lets the waiting interceptor resume.
            then(DeviceAccessChannels.signResponseChannel).apply {
                name = "component-ic-security-security-interceptor"
                delay = 0
                doReaction(SecurityHeadersReaction<SecurityComponent, Map<String, String>>()).and()
                withChannel(this, DeviceAccessChannels.signResponseChannel)
                and()
                withChannel(this, DeviceAccessChannels.signRequestChannel)
                and()
                withChannel(this, SigningHeaders.signingHeadersChannel)
            }

            then(EventChannels.userLifePoints.value).apply {
                name = "cells-web-view-model"
                doReaction(ScreenEventHandler(4))
            }

            // The web content's app is ready on this screen: the web screen's tracker gets the
            // app-ready action with the page to start on.
            then(AppReadyChannels.appStartReadyChannel).apply {
                name = "cells-web-view-model"
                doReaction(ScreenEventHandler(8))
            }

            then(DeviceAccessChannels.cancelOtpRequestChannel).apply {
                name = "component-ic-security-security-interceptor"
                delay = 0
                // A cancelled OTP request runs the release reaction, which resumes the interceptor
                // without touching its headers, unlike the response chain above.
                doReaction(ReleaseSecurityInterceptorReaction<SecurityComponent, Void>()).and()
                withChannel(this, DeviceAccessChannels.cancelOtpRequestChannel)
                and()
                withChannel(this, DeviceAccessChannels.signRequestChannel)
            }

            // Binding happens after the security channels are wired and before the web dispatcher
            // is registered.
            this@WebPageReactions.reactions.bindAll()

            // Keyed to IxleNiaEvents.ON_BACK_HANDLED through setPage, this chain is registered
            // only after bindAll, as the comment above requires.
            thenChannel("ixlenia").apply {
                setPage(IxleNiaEvents.ON_BACK_HANDLED)
                name = "web-dispatcher"
                delay = 0
                doReaction(NativeBackButtonReaction<Any, Void>())
            }
        }
    }

    /**
     * Forwards a native back press to the web content by calling connect with
     * native_back_button_clicked on the raw view model cast to WebChannel; event data is ignored.
     */
    class NativeBackButtonReaction<C: Any, P>: ReactionHandler {
        override fun handle(viewModelRaw: Any?, eventData: Any?) {
            val viewModel = viewModelRaw as WebChannel
            viewModel.connect("native_back_button_clicked");
        }
    }
}
