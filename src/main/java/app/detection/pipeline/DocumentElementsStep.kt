package app.detection.pipeline

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import detection.ConfigurationProvider
import detection.DetectionMode

/**
 * Keeps a detector element for each document of the request (its configuration from the provider
 * and its rectangle detector, made and initialised once) and selects the element that the context's
 * document index points at. A document whose configuration has neither cascade nor template can only
 * be found as a rectangle, so the mode is set to RECTANGLE for it.
 */
class DocumentElementsStep(private val configurationProvider: ConfigurationProvider) : ContextVisitor<DetectionState> {
    override fun visit(context: DetectionState) {
        val request = requireNotNull(context.request)
        val factory = requireNotNull(context.detectorFactory)
        for (id in request.objectIdentifierCollection.identifiers) {
            if (!context.documentMap.containsKey(id)) {
                val configuration = configurationProvider.get(id)
                val rectangleDetector = factory.createRectangleSpatialObjectDetector(null, configuration)
                rectangleDetector.initialize()
                context.documentMap[id] = DetectionState.DocumentDetectorElement(id, configuration, rectangleDetector = rectangleDetector)
                context.documentIds.add(id)
            }
        }
        if (context.documentIndex >= context.documentIds.size) context.documentIndex = 0
        context.sequenceStep = context.documentIndex
        val element = context.documentIds.getOrNull(context.documentIndex)?.let { context.documentMap[it] }
        context.documentElement = element
        if (element != null && element.configuration.getSupportedTypes(false).isEmpty()) {
            context.detectionMode = DetectionMode.RECTANGLE
            context.detector = element.rectangleDetector
        }
    }
}
