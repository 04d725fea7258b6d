package viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import updatemodal.UpdateModal.ModalIntent

/**
 * The update modal's state for a screen: it is shown at most once, and it tells the screen when
 * the user dismisses it.
 */
open class ViewModel : androidx.lifecycle.ViewModel() {
    private val modalIntents = MutableSharedFlow<ModalIntent>(extraBufferCapacity = 1)
    private var shown = false

    fun intents(): SharedFlow<ModalIntent> = modalIntents

    fun canShow(): Boolean = !shown

    fun show() {
        shown = true
        modalIntents.tryEmit(ModalIntent.Show)
    }

    fun dismiss() {
        modalIntents.tryEmit(ModalIntent.Dismiss)
    }
}
