/*
 * Toolbar variant of the gallery view model. After the base handling, Open sets Active and arms a
 * pending cancel; Dismiss posts the cancel message when it is armed, then sets Idle.
 */
package app.qr.gallery

import event.ConsumableEvent
import app.webchannel.WebChannel

class QrToolbarViewModel(
    val toolbarCallback: WebChannel?
) : GalleryViewModel(callback = toolbarCallback) {

    override fun getActionKey(): String = "qr-toolbar-view-model"

    override fun dispatchIntent(intent: GalleryIntent) {
        super.dispatchIntent(intent)

        when (intent) {
            is GalleryIntent.Open -> {
                // setValue updates at once and must be called on the main thread.
                state.setValue(ConsumableEvent(GalleryViewState.Active))
                cancelPending = true
            }
            is GalleryIntent.Dismiss -> {
                if (cancelPending) {
                    callback?.post(EMPTY_EVENT, "global_cancel_qr_from_gallery")
                }
                state.setValue(ConsumableEvent(GalleryViewState.Idle))
            }
            else -> Unit
        }
    }
}

private const val EMPTY_EVENT = 0
