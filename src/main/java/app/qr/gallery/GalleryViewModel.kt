/*
 * Turns gallery decode results into web channel messages and tracks view state for observers. Here
 * dispatchIntent handles only the result intent. A success posts the decoded payload on the
 * gallery entry's channel, and a failure posts an error on the error entry's channel; either way
 * Idle is then posted. With a null callback nothing is sent, but the state still becomes Idle.
 * Subclasses call this first, then handle the other intents.
 */
package app.qr.gallery

import androidx.lifecycle.MutableLiveData
import app.action2.BaseActionViewModel
import event.ConsumableEvent
import org.koin.core.component.KoinComponent
import result.Result
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.qrscanner.model.QrGalleryContent
import com.rensatec.glomohybrid.qrscanner.model.QrGalleryError
import com.rensatec.qr.model.response.NonDetectableCode
import app.qr.config.QrEntries

open class GalleryViewModel(
    val callback: WebChannel?
) : BaseActionViewModel(), KoinComponent {

    val state = MutableLiveData<ConsumableEvent<GalleryViewState>>()

    /**
     * Set by subclasses on Open; they read it to decide whether closing posts a cancel message.
     */
    var cancelPending = false

    override fun getActionKey(): String = "gallery-view-model"

    internal fun sendError(message: QrGalleryError) {
        val channel = QrEntries.errorEntry.value.name
        callback?.post(message, channel)
    }

    open fun dispatchIntent(intent: GalleryIntent) = when (intent) {
        is GalleryIntent.GalleryBarcodeResult -> {
            when (val barcodeResult = intent.barcodeResult) {
                is Result.Success -> {
                    val content = QrGalleryContent(barcodeResult.value.payload)

                    val channel = QrEntries.galleryEntry.value.name
                    callback?.post(content, channel)
                }
                is Result.Failure -> {
                    if (barcodeResult.exception is NonDetectableCode) {
                        sendError(QrGalleryError("NO_DETECTABLE_ERROR", 2))
                    } else {
                        sendError(QrGalleryError("DEFAULT_ERROR", 1))
                    }
                }
            }
            state.postValue(ConsumableEvent(GalleryViewState.Idle))
        }
        else -> Unit
    }

}
