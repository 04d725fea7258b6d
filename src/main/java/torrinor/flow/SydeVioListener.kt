/*
 * Receives document capture callbacks for a SydeVioStep. When capture finishes, the running flag
 * is cleared, and a success marks the step initialized before the initializer is told, while a
 * failure goes to the error listener. The byte-array VDDocumentCaptured records the detected ids,
 * works out how many sides to capture, saves the image and asks for the document type; the other
 * capture callbacks do nothing.
 */
package torrinor.flow

import com.talbetro.vddocumentcapture.VDSydeVio
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import com.zenratro.torrinor.TorriNorError
import com.zenratro.torrinor.model.VDTorriNorViewModel
import logging.Logger2
import java.io.ByteArrayInputStream

internal class SydeVioListener(
    private val capture: SydeVioStep,
    private val viewModel: VDTorriNorViewModel
) : VDSydeVio.IVDSydeVio {

    override fun VDSydeVioFinished(success: Boolean) {
        with(capture) {
            running.set(false)
            Logger2.log(tag, "SDKDocument - VDSydeVioFinished")
            if (success) {
                // DocumentUploadCallback reports the session ready only once this is true.
                initialized.set(true)
                initializer.onSessionReady(this)
            } else {
                val msg = if (stopped) "torrinor has stopped"
                else null
                errorListener.onError(this, TorriNorError.ErrorType.ERROR, msg)
            }
        }
    }

    override fun VDDocumentCaptured(
        stream: ByteArrayInputStream?,
        captureType: VDEnums.VDCaptureType?,
        candidates: List<VDEnums.VDDocumentType?>?
    ) {
    }

    override fun VDDocumentCutCaptured(
        stream: ByteArrayInputStream?,
        captureType: VDEnums.VDCaptureType?,
        candidates: List<VDEnums.VDDocumentType>?
    ) {
    }

    override fun VDTimeWithoutPhotoTaken(seconds: Int, captureType: VDEnums.VDCaptureType?) {}

    override fun VDDocumentCaptured(
        image: ByteArray?,
        captureType: VDEnums.VDCaptureType?,
        documentsFound: List<VDDocument>?
    ) {
        val candidates = documentsFound.orEmpty()
        // Duplicate ids are dropped, e.g. ids A, B, A give "A,B".
        capture.lastDocumentId = candidates.map { it.id }.toSet().joinToString(",")
        if (candidates.isNotEmpty()) {
            viewModel.document = candidates[0]
        }
        // Number of sides that have to be captured for the detected document
        var sides = capture.captureStep
        // A matching first id or a passport capture type fixes sides at 1; capture types other
        // than VD_OBVERSE_WITHOUT_FLASH keep the step's current count.
        if (candidates.firstOrNull()?.id.equals("XX_Passport_YYYY", ignoreCase = true)
            || captureType == VDEnums.VDCaptureType.VD_OBVERSE_PASSPORT_WITHOUT_FLASH
        ) {
            sides = 1
        } else if (captureType == VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH) {
            // With no configuration loaded, a single empty map is used, which has no onlyobverse
            // key.
            val configurations = capture.viewModel.documentConfiguration.value ?: arrayOf(HashMap())
            val configuration = configurations[capture.captureIndex]
            val onlyObverse = configuration.containsKey("onlyobverse") &&
                configuration["onlyobverse"].equals("YES", ignoreCase = true)
            val hasReverse = candidates.any { it.hasReverse() }
            // E.g. onlyobverse YES gives 1 even when a candidate has a reverse; otherwise any
            // candidate with a reverse gives 2.
            sides = if (onlyObverse || !hasReverse) 1 else 2
        }
        capture.captureStep = sides
        capture.captures.add(CaptureResult(captureType!!, image))
        capture.chooseDocumentType(capture.lastDocumentId)
    }

    override fun VDDocumentCutCaptured(
        image: ByteArray?,
        captureType: VDEnums.VDCaptureType?,
        candidates: List<VDDocument>?
    ) {
    }
}
