package torrinor.flow

import android.content.Context
import com.talbetro.vddocumentcapture.VDSydeVio
import com.zenratro.torrinor.model.VDTorriNorViewModel
import communication.CommunicationScope
import communication.UploadDocumentCall
import crypto.analysis.AnalysisRunner.AnalysisType
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The flow's document capture stage (held nowhere; written from its callers, SydeVioListener,
 * DocumentUploadCallback, TorriNorSetup and MultiDelegate): the document capture SDK runs on the
 * documents and configuration of its capture index, and each side it captures is uploaded for
 * analysis, one at a time.
 */
class SydeVioStep(context: Context, viewModel: VDTorriNorViewModel, val captureIndex: Int) :
    BaseCapture(context, viewModel) {
    val tag = SydeVioStep::class.java.simpleName
    val running = AtomicBoolean(false)
    /** Set when the capture SDK reports success; the stage ends once every side is uploaded too. */
    val initialized = AtomicBoolean(false)
    /** True while an upload is on its way. */
    val analyzing = AtomicBoolean(false)
    /** The sides uploaded so far. */
    val attempts = AtomicInteger(0)
    /** The sides that the captured document has. */
    var captureStep = 1
    var lastDocumentId = ""
    /** Captured sides waiting for their upload. */
    internal val captures: MutableList<CaptureResult> = mutableListOf()

    override fun start() {
        if (running.compareAndSet(false, true)) {
            preparer.onResult(this)
            VDSydeVio.startWithDocumentIDs(
                SydeVioListener(this, viewModel), context,
                viewModel.documents.value?.getOrNull(captureIndex),
                viewModel.documentConfiguration.value?.getOrNull(captureIndex),
            )
        }
    }

    override fun stop() {
        stopped = true
        if (running.compareAndSet(true, false)) {
            VDSydeVio.stop(context)
        }
    }

    /** Uploads the next captured side as the document [documentId], unless an upload is on its way. */
    fun chooseDocumentType(documentId: String) {
        if (!analyzing.compareAndSet(false, true)) return
        val capture = captures.removeFirstOrNull()
        if (capture == null) {
            analyzing.set(false)
            return
        }
        val type = if (capture.captureType.isReverse) AnalysisType.ReverseAnalysis else AnalysisType.ObverseAnalysis
        CommunicationScope.scope.launch(
            block = UploadDocumentCall(type.label, capture.imageBytes ?: ByteArray(0), documentId, DocumentUploadCallback(this))
        )
    }
}
