package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.FrameCounters
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/**
 * Counts the frames in a row on which the document was not found centred (retryCount, which the
 * sequence compares with its minimum frames before it asks for rectangle help); a centred frame
 * starts the count again.
 */
class ScanFrameStep : ContextVisitor<FrameCounters> {
    override fun visit(context: FrameCounters) {
        if (context.viewportProximity == VDConstantDefinition.TemplateProximity.CENTERED) {
            context.retryCount = 0
        } else {
            context.retryCount++
        }
    }
}
