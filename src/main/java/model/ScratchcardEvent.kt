package model

/**
 * What the user did on the scratchcard: closed it, tapped its text or title button, or scratched
 * enough to reveal the result. Held nowhere; written from its callers (ScratchcardView, the
 * screen's runScratchcard).
 */
data class ScratchcardEvent(val action: Action) {
    enum class Action { CLOSE, TEXT_BUTTON, TITLE_BUTTON, REVEAL }
}
