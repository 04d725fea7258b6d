package com.rensatec.glomohybrid.landing.presentation

import app.channel.reaction.ChannelLauncher
import app.channels.EventChannels
import app.channels.SnackbarChannels
import app.web.WebBridge
import callbacks.SelectorReaction
import events2.NavigationEventHandler
import events2.ScreenEventHandler
import network.anonymous.token.InterceptorChainRegistrar
import app.util4.bindAll

class LandingViewModel : ChannelLauncher() {

  val sections = lazy {
    listOf(
      InterceptorChainRegistrar(this),
    )
  }

  override fun initComponents() {
    super.initComponents()
    // Both observers share one requester id, so events from either channel are attributed to this
    // view model.
    val snackbarReaction = observe(SnackbarChannels.snackbarChannel.value)
    snackbarReaction.requesterId = "landing_view_model"
    snackbarReaction.onEvent(ScreenEventHandler(6))
    val sessionReaction = observe(EventChannels.inactiveSession.value)
    sessionReaction.requesterId = "landing_view_model"
    sessionReaction.onEvent(NavigationEventHandler(6))
    // The web content's messages go on to the Cells dispatcher, which hands the channels' ones to
    // the reactions above (as the web screen's and the login's pages hand theirs on).
    reactTo("component-id-cells-web-controller").then(WebBridge.onWebMessageEvent)
      .forwardTo("component-id-cells-dispatcher", true, null, SelectorReaction(10))
    // Forcing the lazy list here builds its registrars with this view model and binds them
    // straight away, during initialisation.
    sections.value.bindAll()
  }
}
