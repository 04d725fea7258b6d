/*
 * On each spatial result, scales a threshold context's dimensions into distance thresholds stored
 * on the shared score. It sets the context scale from the request's tightness and reconfigures the
 * context. It then classifies proximity from the context's own score and writes the result back to
 * the context.
 */
package proximity

import analysis.context.ThresholdMetrics
import com.zenratro.detect.Request
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import detection2.SpatialDetectionListener
import scoring.GeometricRule
import scoring2.Score
import kotlin.math.roundToInt

internal class ProximityUpdater(
    val state: Score,
    val settings: GeometricRule,
) : SpatialDetectionListener<ThresholdMetrics> {

    override fun onSpatialResult(
        context: ThresholdMetrics,
        request: Request,
        spatialResult: SpatialDetectionResult
    ) {
        val detectionResult = requireNotNull(context.spatialResult)
        // Each threshold below is this rounded value times one context dimension, rounded again.
        // For example, minScore 5 and confidence 0.6 give 3, and 3 times a minWidth of 10 gives a
        // very-close threshold of 30.
        val score = (context.minScore * context.confidence)
            .roundToInt()

        state.veryCloseThreshold =
            (score * context.minWidth).roundToInt()
        state.middleDistanceThreshold =
            (score * context.maxWidth).roundToInt()
        state.farDistanceThreshold =
            (score * context.minHeight).roundToInt()
        state.extremelyFarThreshold =
            (score * context.maxHeight).roundToInt()
        state.notCenteredThreshold =
            (score * context.edgeMargin).roundToInt()
        // Taking the larger value keeps the required hits from falling below the configured floor
        // when the score is small.
        state.requiredHits = maxOf(
            score,
            state.minRequiredHits
        )
        state.requiredHitsThreshold =
            (state.requiredHits * state.requiredHitsMultiplier).roundToInt()

        // Throws IllegalArgumentException when the context has no request. Tightness is read from
        // this request, not from the method parameter.
        val request = requireNotNull(context.request)
        val isTightnessTight = request.tightness
            .equals("tight", ignoreCase = true)
        val area = when {
            isTightnessTight -> context.maxArea
            else -> context.minArea
        }

        context.scale = area
        // Read but not used
        detectionResult.geometricAnalysis.relativeDistanceToFocusPoint1D

        context.release()
        context.accept(settings)
        context.isCompleted = false
        context.isPaused = false

        // Pausing is decided after the flags are cleared, so it reflects only the current total.
        if (state.total >= state.requiredHits) {
            context.isPaused = true
        }

        val analysisScore = context.score

        // The first matching branch wins, so the total is tested from the closest threshold
        // outward. The far and notCentered counts matter only when the total exceeds none of the
        // three distance thresholds.
        val proximity = when {
            analysisScore.total > analysisScore.veryCloseThreshold -> VDConstantDefinition.TemplateProximity.VERY_CLOSE
            analysisScore.total > analysisScore.middleDistanceThreshold -> VDConstantDefinition.TemplateProximity.MIDDLE_DISTANCE
            analysisScore.total > analysisScore.farDistanceThreshold -> VDConstantDefinition.TemplateProximity.FAR
            analysisScore.far > analysisScore.extremelyFarThreshold -> VDConstantDefinition.TemplateProximity.EXTREMELY_FAR
            analysisScore.notCentered > analysisScore.notCenteredThreshold -> VDConstantDefinition.TemplateProximity.NOT_CENTERED
            else -> VDConstantDefinition.TemplateProximity.NOT_FOUND
        }

        context.proximity = proximity
    }
}
