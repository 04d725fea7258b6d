/*
 * Makes each closing intent end the gallery session. The base handling runs first. Open marks the
 * view Active and arms a pending cancel. Dismiss, Pick, Retry, Reset and Close post the cancel
 * message when it is armed, then post Idle.
 */
package app.qr.gallery

import app.webchannel.WebChannel
import event.ConsumableEvent

class QrNavigationViewModel(callback: WebChannel?) : GalleryViewModel(callback) {

    override fun getActionKey(): String = "qr-navigation-view-model"

    override fun dispatchIntent(intent: GalleryIntent) {
        super.dispatchIntent(intent)

        when (intent) {
            is GalleryIntent.Dismiss -> { finishWithCancel() }
            is GalleryIntent.Pick -> { finishWithCancel() }
            is GalleryIntent.Retry -> { finishWithCancel() }
            is GalleryIntent.Open -> {
                state.postValue(ConsumableEvent(GalleryViewState.Active))
                cancelPending = true
            }
            is GalleryIntent.Reset -> { finishWithCancel() }
            is GalleryIntent.Close -> { finishWithCancel() }
            is GalleryIntent.Cancel -> {
                // Cancel posts unconditionally, without checking or changing cancelPending or the
                // state.
                callback?.post(EMPTY_EVENT, "global_cancel_qr_from_gallery")
            }
            else -> Unit
        }
    }

    fun finishWithCancel() {
        if (cancelPending) {
            callback?.post(EMPTY_EVENT, "global_cancel_qr_from_gallery")
        }
        state.postValue(ConsumableEvent(GalleryViewState.Idle))
    }
}

private const val EMPTY_EVENT = 0
