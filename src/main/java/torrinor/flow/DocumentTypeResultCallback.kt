/*
 * Receives the detected document type for an NFC capture and decides whether a chip read follows.
 * A stopped capture or an error result goes to the error listener. Otherwise the type is matched
 * against a fixed list. On a match, the code stores the NFC engine, launches NfcListenerActivity
 * if no scan is running, and passes the capture's NFC configuration to ConfigHolder. It then
 * requests the PIN values, which PinValuesResultCallback handles. An unmatched type reports the
 * session as ready without NFC.
 */
package torrinor.flow

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import app.dispatch.DelegatingHandler
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity
import com.zenratro.torrinor.TorriNorError
import communication.CommunicationScope
import communication.getDocumentNfc
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.launch
import nfc.NfcScanner
import detection.DetectionError
import passport.nfc.ConfigHolder

class DocumentTypeResultCallback(val capture: NfcCapture) : GeofenceErrorListener<Any> {
    override fun deliver(result: DetectionError) {
        val context: Context?
        if (capture.stopped) {
            capture.errorListener.onError(
                capture,
                TorriNorError.ErrorType.ERROR,
                "torrinor has stopped"
            )
            return
        }
        val error = result.error
        if (error != null) {
            capture.errorListener.onError(
                capture,
                TorriNorError.ErrorType.ERROR,
                error.message
            )
        } else {
            capture.documentType = result.value.toString()
            // With no configuration set, this falls back to one empty map, so captureIndex 0
            // yields an empty map and any higher index throws.
            val nfc = (capture.viewModel.nfcConfiguration.value
                ?: arrayOf<HashMap<*, *>>(hashMapOf<Any, Any>()))[capture.captureIndex] as Map<*, *>
            // The position in this list plus one is the document code for the NFC reader; 0 means no NFC reading
            val documentsConfig =
                arrayOf(
                    "ES_IDCard_2015",
                    "ES_IDCard_2021",
                    "ES_ResidencePermit_2011",
                    "ES_ResidencePermit_2020",
                    "XX_Passport_YYYY"
                )
            val message: String = capture.documentType
            var i = 0
            var counter = 0
            // Example: a type of es_idcard_2021 matches index 1 ignoring case, so counter becomes
            // 2. An unknown type leaves counter at 0.
            while (true) {
                if (i >= documentsConfig.size) {
                    break
                }
                if (message.equals(
                        documentsConfig[i],
                        ignoreCase = true
                    )
                ) {
                    counter = i + 1
                    break
                }
                i++
            }
            if (counter != 0) {
                NfcScanner.engine = capture.nfcCallback ?: throw NullPointerException("Delegate must not be null")
                context = capture.context ?: throw NullPointerException("Context must not be null")
                val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
                if (nfcAdapter != null) {
                    // The get check skips the whole block while a scan runs. getAndSet then claims
                    // the flag, so only one caller starts the activity.
                    if (!NfcScanner.scanning.get()) {
                        if (!NfcScanner.scanning.getAndSet(true)) {
                            NfcScanner.appContext = context.applicationContext
                            NfcListenerActivity.session = NfcScanner()
                            // The matched document code is handed to the activity through this
                            // static field.
                            NfcListenerActivity.themeStyle = counter
                            val intent = Intent(
                                NfcScanner.appContext,
                                NfcListenerActivity::class.java
                            )
                            // NEW_TASK is required because the activity is started from the
                            // application context rather than from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            NfcScanner.appContext!!.startActivity(intent)
                        }
                        // Configuration failures are caught and ignored, so the flow still goes on
                        // to request PIN values.
                        try {
                            ConfigHolder.configure(
                                NfcScanner.appContext,
                                nfc as Map<String, String>
                            )
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                } else {
                    // Without an NFC adapter, the scanner is told the scan failed, yet the
                    // PIN-value request below still runs.
                    NfcScanner.finishScan(false)
                }
                val requestCallback = DelegatingHandler(PinValuesResultCallback(capture), 1)
                // The request runs in a coroutine on CommunicationScope, so deliver returns before
                // the PIN values arrive.
                CommunicationScope.scope.launch { getDocumentNfc(requestCallback) }
            } else {
                capture.successListener.onSessionReady(capture)
            }
        }
    }
}
