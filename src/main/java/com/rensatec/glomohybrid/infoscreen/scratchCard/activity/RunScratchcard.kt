package com.rensatec.glomohybrid.infoscreen.scratchCard.activity

import model.ScratchcardEvent

/** The web content's channel on which the scratchcard's events arrive (its name is not told). */
internal const val SCRATCHCARD_EVENT_CHANNEL = "scratchcard_event"

/**
 * Hands each of the card's events to the web content that opened the screen, as its action's
 * name on [SCRATCHCARD_EVENT_CHANNEL]; closing the card ends the screen. Held nowhere; written
 * from its caller, ScratchcardActivity, whose web channel is the one other thing it holds.
 */
internal suspend fun ScratchcardActivity.runScratchcard() {
    viewModel.events.collect { event ->
        webChannel.post(event.action.name, SCRATCHCARD_EVENT_CHANNEL)
        if (event.action == ScratchcardEvent.Action.CLOSE) {
            finish()
        }
    }
}
