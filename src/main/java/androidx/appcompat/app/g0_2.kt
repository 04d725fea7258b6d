package androidx.appcompat.app

import analysis.context.DetectionState
import app.detection.CaptureStep
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/**
 * The document pipelines' capture step: names the capture that a detection of this frame would
 * give, the passport's in the passport mode, else the obverse's (the sequences have no flash).
 */
internal class g0_2 : CaptureStep {
    override fun visit(context: DetectionState) {
        context.analysisType = if (context.detectionMode == VDConstantDefinition.DetectionMode.PASSPORT)
            VDConstantDefinition.AnalysisType.PASSPORT_WITHOUT_FLASH
        else
            VDConstantDefinition.AnalysisType.OBVERSE_WITHOUT_FLASH
    }
}
