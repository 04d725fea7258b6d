/*
 * Turns the PIN-value result for a capture into an NfcReaderHelper. While a scan is running, it
 * hands that helper and the NFC keys to NfcListenerActivity. Stopped captures, errors and a
 * missing result map go to the error listener instead.
 */
package torrinor.flow

import com.talbetro.vdnfcscanner.activities.NfcListenerActivity
import com.zenratro.torrinor.TorriNorError
import geofencing.error.GeofenceErrorListener
import nfc.NfcScanner
import detection.DetectionError
import passport.NfcReaderHelper

class PinValuesResultCallback(val capture: NfcCapture) : GeofenceErrorListener<Any> {

    override fun deliver(result: DetectionError) {
        if (capture.stopped) {
            capture.errorListener.onError(
                capture,
                TorriNorError.ErrorType.ERROR,
                "torrinor has stopped"
            )
            return
        }
        val error = result.error
        val values = result.value as Map<*, *>?
        if (error != null) {
            capture.errorListener.onError(
                capture,
                TorriNorError.ErrorType.ERROR,
                error.message
            )
        } else if (values == null) {
            capture.errorListener.onError(
                capture,
                TorriNorError.ErrorType.ERROR,
                "Result map is empty"
            )
        } else {
            // With exactly three entries, index 0 goes to can, 1 to mrz and 2 to dni. Any other
            // size leaves all three empty.
            val pinValues = values["pinValues"] as List<*>?
            val can =
                if (pinValues != null && pinValues.size == 3) pinValues[0] as String else ""
            val dni =
                if (pinValues != null && pinValues.size == 3) pinValues[2] as String else ""
            val mrz =
                if (pinValues != null && pinValues.size == 3) pinValues[1] as String else ""
            // support is filled only when the list has more than three entries, and in that case
            // can, dni and mrz stay empty.
            val support =
                if (pinValues != null && pinValues.size > 3) pinValues[3] as String else ""
            val readerHelper = NfcReaderHelper()
            readerHelper.canNumber = can
            readerHelper.dni = dni
            readerHelper.mrz = mrz
            readerHelper.documentNumber = support
            // usesCan is set to true even when can is empty.
            readerHelper.usesCan = true
            val nfcKeys = values["nfcKeys"] as List<*>?
            if (NfcScanner.scanning.get()) {
                NfcListenerActivity.readerHelper = readerHelper
                NfcListenerActivity.pendingTags = nfcKeys
                NfcListenerActivity.active = true
            }
        }
    }
}
