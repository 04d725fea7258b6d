/*
 * Runs an NFC capture step: start asks the service for the document type on the "nfc" channel, on
 * the communication coroutine scope, and the reply goes to DocumentTypeResultCallback. stop ends
 * the capture, sending a finish broadcast only while NfcScanner reports an active capture. The
 * running flag pairs the two calls, so start acts only when not running and stop only when
 * running.
 */
package torrinor.flow

import android.content.Context
import android.content.Intent
import app.mlkit.DelegatingAdapter
import communication.getDocumentType
import com.zenratro.torrinor.model.VDTorriNorViewModel
import communication.CommunicationScope
import kotlinx.coroutines.launch
import nfc.NfcScanner
import java.util.concurrent.atomic.AtomicBoolean

class NfcCapture(
    context: Context,
    viewModel: VDTorriNorViewModel,
    val captureIndex: Int
) : BaseCapture(context, viewModel) {

    val tag = NfcCapture::class.simpleName
    private val channel = "nfc"
    val running = AtomicBoolean(false)
    /** The document type that the service names for this capture. */
    var documentType = ""
    private var pendingMessage: String? = null
    val nfcCallback = ScanResultListener(this)

    override fun start() {
        // A second start while running does nothing, so the document type is requested once per
        // run.
        if (running.compareAndSet(false, true)) {
            preparer.onResult(this)
            val adapter = DocumentTypeResultCallback(this)
            val delegatingAdapter = DelegatingAdapter(adapter, 3)
            CommunicationScope.scope.launch { getDocumentType(channel, delegatingAdapter) }
        }
    }

    override fun stop() {
        // Set before the check, so stopped is true even if the capture never started.
        stopped = true
        if (running.compareAndSet(true, false)) {
            val ctx: Context? = context
            if (ctx == null) {
                throw NullPointerException("Context must not be null")
            }
            // Tell the capture components that the document capture is over
            if (NfcScanner.captureActive.get()) {
                val intent = Intent()
                intent.action = "com.talbetro.sydeVioFinish"
                ctx.applicationContext.sendBroadcast(intent)
            }
            NfcScanner.setCaptureActive(false)
        }
    }
}
