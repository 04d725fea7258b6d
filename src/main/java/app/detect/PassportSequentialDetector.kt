/*
 * Validates that a request names exactly one passport-type document, forces passport detection
 * mode, and runs the request through BaseDetector's visitor chain to produce a sequential result.
 * createDetector overrides the base class so that the spatial detector comes from the factory's
 * passport creator.
 */
package app.detect

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import analysis.context.DetectionState
import detection.ConfigurationProvider
import detection.DetectionMode
import detection.document.BaseDetectionStage
import scoring2.Score
import scoring2.ScoringStep
import entities.Document2
import util.RateMeter

internal class PassportSequentialDetector(
    stage: BaseDetectionStage<DetectionState>,
    score: Score,
    scoringStep: ScoringStep<DetectionState>,
    rateMeter: RateMeter,
    factory: SpatialObjectDetectorFactory,
    detectionState: DetectionState,
    configurationProvider: ConfigurationProvider
) : BaseDetector<DetectionState>(stage, score, scoringStep, rateMeter, factory, detectionState, configurationProvider) {
    override fun createDetector(): SpatialObjectDetector = detectorFactory.createPassportSpatialObjectDetector(null, null)

    override fun request(request: Request): SequentialDetectionResult {
        val docCollection = request.objectIdentifierCollection
        // Both require checks throw IllegalArgumentException before any state changes, so a
        // rejected request leaves the detection mode and requestHolder untouched. For example, a
        // collection holding two ids fails here.
        require(docCollection.hasSingle) { "The document list must have exactly 1 element." }
        val documentId = docCollection.identifiers.first()
        require(Document2.isPassport(documentId)) { "The document id given is no passport type, given \"$documentId\"." }

        // Set before the chain runs, so every visitor sees passport mode no matter what an earlier
        // request left on the context.
        context.detectionMode = DetectionMode.PASSPORT
        requestHolder.request = request
        context.accept(requestHolder)
            .also { it.accept(sequenceState) }
            .accept(resultHolder)
            .accept(fpsTracker)
            .also { it.accept(statistics) }
            .accept(analysisHolder)
            .accept(stateHolder)
            .accept(timer)

        return requireNotNull(context.sequentialResult)
    }

}
