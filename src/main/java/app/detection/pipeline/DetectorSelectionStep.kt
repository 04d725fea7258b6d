package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import detection.DetectionMode

/**
 * Points the context's detector at the current document's detector for the mode: its cascade (XML)
 * or template detector, made by the context's factory and initialised the first time, else its
 * rectangle detector. The passport mode keeps the detector the sequence was built with.
 */
class DetectorSelectionStep : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val element = context.documentElement ?: return
        val factory = requireNotNull(context.detectorFactory)
        context.detector = when (context.detectionMode) {
            DetectionMode.PASSPORT -> context.detector
            DetectionMode.XML -> element.cascadeDetector
                ?: factory.createCascadeSpatialObjectDetector(null, element.configuration)
                    .also { it.initialize(); element.cascadeDetector = it }
            DetectionMode.TEMPLATE -> element.templateDetector
                ?: factory.createTemplateSpatialObjectDetector(null, element.configuration)
                    .also { it.initialize(); element.templateDetector = it }
            else -> element.rectangleDetector
        }
    }
}
