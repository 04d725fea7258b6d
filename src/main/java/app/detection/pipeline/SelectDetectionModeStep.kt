package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.DetectionState

/**
 * Chooses the detection mode among those the current document's configuration supports (cascade,
 * template, and the rectangle when [preferred]): the mode in use stays while it is supported, else
 * the first supported one is taken. With none supported the mode is left as it is.
 */
class SelectDetectionModeStep(private val preferred: Boolean) : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val element = context.documentElement ?: return
        val supported = element.configuration.getSupportedTypes(preferred)
        if (supported.isNotEmpty() && context.detectionMode !in supported) {
            context.lastDetectionMode = context.detectionMode
            context.detectionMode = supported.first()
        }
    }
}
