/*
 * Turns an NFC scan request map into a document upload and ends the scan session.
 * processScanRequest moves an optional cut photo into a file list, stringifies the other values
 * and launches the upload in CommunicationScope. The companion holds the shared session state, and
 * finishScan reports the outcome to the engine's owner before clearing that state.
 */
package nfc

import android.content.Context
import com.zenratro.torrinor.TorriNorError
import kotlinx.coroutines.launch
import communication.CommunicationScope
import communication.PutDocumentNfcCall
import nfc2.NfcDocumentData
import nfc2.NfcFile
import torrinor.flow.CallbackHolder
import torrinor.flow.ScanResultListener
import torrinor.flow.VerificationResultCallback
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2

internal class NfcScanner {

    fun processScanRequest(nfcRequest: HashMap<String, Any>) {
        // engine must be set and must implement ScanResultListener, or this cast throws.
        val callback = VerificationResultCallback((engine as ScanResultListener).owner)

        val photos = ArrayList<NfcFile>()
        val variables = nfcRequest.toMutableMap()

        // The photo is removed from the copy so it travels only as an NfcFile. For example,
        // {cut_photo: "abc", name: "X"} leaves variables {name: "X"} and one photo.
        val imagesString = nfcRequest[NFC_CUT_PHOTO_KEY] as String?
        variables.remove(NFC_CUT_PHOTO_KEY)

        imagesString?.let {
            photos.add(NfcFile(it))
        }


        // Every remaining value is stored through toString(), so the number 42 becomes "42".
        val data = NfcDocumentData(variables.mapValues { it.value.toString() }, photos)
        val invokeCallback = CallbackHolder(callback, 1)

        CommunicationScope.launch {
            PutDocumentNfcCall(data, invokeCallback).invoke(this)
        }

        // The scan is marked finished right away, without waiting for the upload in the launched
        // coroutine to end.
        finishScan(true)
    }

    companion object {
        private const val NFC_CUT_PHOTO_KEY = "cut_photo"

        @JvmField
        val scanning = AtomicBoolean(false)
        @JvmField
        var appContext: Context? = null
        @JvmField
        var engine: NfcEngine? = null
        /** Whether a document capture of the flow is running; the NFC stage tells its components when it stops. */
        @JvmField
        val captureActive = AtomicBoolean(false)

        @JvmStatic
        fun setCaptureActive(active: Boolean) = captureActive.set(active)

        @JvmStatic
        fun finishScan(completed: Boolean) {
            // getAndSet lets only the first call after a scan starts do the work; later calls
            // return at once.
            if (scanning.getAndSet(false)) {
                val owner = (engine as ScanResultListener).owner
                owner.running.set(false)

                var errorMessage: String? = null
                val tag = owner.tag

                Logger2.log(tag, "SDKNFC - VDNfcScannerFinished")

                if (completed) {
                    Logger2.log(tag, "SDKNFC - NFC reading completed")
                } else {
                    // On failure the owner's error listener is called, with a message only when
                    // the owner was stopped.
                    var type = TorriNorError.ErrorType.ERROR
                    val stopped = owner.stopped
                    if (stopped) {
                        type = TorriNorError.ErrorType.ERROR
                        errorMessage = "torrinor has stopped"
                    }
                    owner.errorListener.onError(owner, type, errorMessage)
                }

                // Both are cleared so the finished session keeps no reference to the context or
                // the engine.
                appContext = null
                engine = null
            }
        }
    }

    interface NfcEngine

}
