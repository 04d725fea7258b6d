/*
 * Extends the base detector with three selection steps (document configuration, detection mode and
 * detector) and with a shutdown that also ends the per-document detectors stored in the context.
 * finish first finishes every entry of context.documentMap and then the base spatial detector. It
 * collects exceptions from both stages so that a failure in one stage does not skip the other. If
 * any exception was caught, they are rethrown together as one AggregateException; otherwise the
 * combined closable flag is returned. finishAll is a static method, so it can finish any such map,
 * and it always empties the map.
 */
package app.detect

import app.detection.pipeline.DetectorSelectionStep
import app.detection.pipeline.DocumentElementsStep
import app.detection.pipeline.SelectDetectionModeStep
import analysis.context.DetectionState
import com.zenratro.detect.FinishDetectorException
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import com.zenratro.lang.AggregateException
import detection.ConfigurationProvider
import detection.document.BaseDetectionStage
import scoring2.Score
import scoring2.ScoringStep
import util.RateMeter

/**
 * Each of the three step parameters defaults to a new instance. A subclass can pass its own;
 * SequentialDetector, for example, passes SelectDetectionModeStep(false) in place of the default
 * built with true.
 */
internal abstract class AggregateDetector<C : DetectionState>(
        analysis: BaseDetectionStage<C>,
        score: Score,
        scorekeeper: ScoringStep<DetectionState>,
        context: C,
        fpsCalculator: RateMeter,
        spatialObjectDetectorFactory: SpatialObjectDetectorFactory,
        objectConfigurationProvider: ConfigurationProvider,
        documentConfigurationSelectionVisitor: DocumentElementsStep = DocumentElementsStep(objectConfigurationProvider),
        selectDetectionModeVisitor: SelectDetectionModeStep = SelectDetectionModeStep(true),
        selectDetectorVisitor: DetectorSelectionStep = DetectorSelectionStep()
) : BaseDetector<C>(analysis, score, scorekeeper, fpsCalculator, spatialObjectDetectorFactory, context, objectConfigurationProvider) {
    /**
     * These steps are exposed so that subclasses can chain them through the context in their
     * request handling.
     */
    val documentVisitor = documentConfigurationSelectionVisitor
    val detectionModeVisitor = selectDetectionModeVisitor
    val detectorVisitor = selectDetectorVisitor

    final override fun finish(): Boolean {
        // closable starts as true and ends as false once any stage reports false. It is not reset
        // if a later stage succeeds.
        var closable = true

        val errors = ArrayList<Throwable>()
        try {
            // finishAll is the left operand of &&, so it always runs, even when closable is
            // already false.
            closable = finishAll(context.documentMap) && closable
        } catch (e: Exception) {
            errors.add(e)
        }

        try {
            // The base detector is finished even if finishing the document map threw.
            closable = super.finish() && closable
        } catch (e: Exception) {
            errors.add(e)
        }

        if (errors.isNotEmpty()) {
            throw AggregateException(errors)
        }
        return closable
    }

    companion object {
        @JvmStatic
        @Throws(AggregateException::class)
        fun <K> finishAll(documentMap: MutableMap<K, DetectionState.DocumentDetectorElement>): Boolean {
            var closable = true

            val errors = ArrayList<Throwable>()
            // Both detectors of every element are finished, even when one of them fails
            documentMap.values.forEach { element ->
                try {
                    closable = finishCascade(element) && closable
                } catch (e: Exception) {
                    errors.add(e)
                    closable = false
                }
                try {
                    closable = finishTemplate(element) && closable
                } catch (e: Exception) {
                    errors.add(e)
                    closable = false
                }
            }
            // The map is cleared before any collected errors are thrown, so failing entries are
            // dropped as well.
            documentMap.clear()

            if (errors.isNotEmpty()) {
                throw AggregateException(errors)
            }
            return closable
        }

        /**
         * Any exception is wrapped in FinishDetectorException, and finishAll then catches that
         * wrapper. A missing cascade detector yields true.
         */
        private fun finishCascade(element: DetectionState.DocumentDetectorElement): Boolean {
            return try {
                element.cascadeDetector?.finish() ?: true
            } catch (e: Exception) {
                throw FinishDetectorException(e)
            }
        }

        private fun finishTemplate(element: DetectionState.DocumentDetectorElement): Boolean {
            return try {
                element.templateDetector?.finish() ?: true
            } catch (e: Exception) {
                throw FinishDetectorException(e)
            }
        }
    }
}
