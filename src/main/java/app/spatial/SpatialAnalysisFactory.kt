/*
 * Builds two guarded face detectors that differ only in their context settings, scoring rule and
 * per-frame listener. Each method makes a fresh Score, a matching context and a new detector from
 * the injected factory, then passes them all to SpatialAnalysis.Builder, whose build wraps the
 * pipeline in a GuardedSequentialDetector that shares the same context.
 */
package app.spatial

import android.content.Context
import analysis.context.UniversalAnalysisContext
import detection2.GuardedSequentialDetector
import spatialdetection.SpatialFaceDetectorFactory
import proximity.DistanceUpdater
import proximity.ProximityUpdater
import scoring.CounterRule
import scoring.GeometricRule
import scoring2.Score
import util.RateMeter

class SpatialAnalysisFactory(
    private val spatialFaceDetectorFactory: SpatialFaceDetectorFactory
) : SpatialAnalysisFactoryContract {

    override fun createAnalysis(
        context: Context,
        fpsCalculator: RateMeter
    ): GuardedSequentialDetector {
        // The same Score goes to both the context and the listener, and each call makes its own,
        // so two detectors created here never share scoring state.
        val score = Score(frameWindow = 20)
        val analysisContext = UniversalAnalysisContext(
            score = score,
            checkFacePosition = true,
            stableFramesRequired = 8,
            maxFaceRatio = 0.66,
            minFaceRatio = 0.33,
            ratioTolerance = 0.02,
            maxHorizontalOffset = 0.3,
            maxVerticalOffset = 0.3,
            offsetTolerance = 0.07,
            maxEyeDistanceVariation = 0.115,
            maxAngle = 5.0,
            maxMovement = 0.15,
            movementTolerance = 0.07
        )
        val scorekeeper = GeometricRule()
        val detector = spatialFaceDetectorFactory.create(context)
        // build throws IllegalArgumentException if analysis, fpsCalculator, scorekeeper or
        // detector is left unset; because context is set here, the builder's own Score fallback is
        // not used.
        return SpatialAnalysis.Builder<UniversalAnalysisContext>().also {
            it.analysis = ProximityUpdater(
                score,
                scorekeeper
            )
            it.context = analysisContext
            it.detector = detector
            it.fpsCalculator = fpsCalculator
            it.score = score
            it.scorekeeper = scorekeeper
        }.build()
    }

    override fun createLightAnalysis(
        context: Context,
        fpsCalculator: RateMeter
    ): GuardedSequentialDetector {
        val score = Score(frameWindow = 20)
        val analysisContext = UniversalAnalysisContext(
            score = score,
            distanceRatio = 1.75,
            requiredCount = 5
        )
        // The light variant sets only the distance fields on the context and pairs CounterRule
        // with DistanceUpdater instead of GeometricRule with ProximityUpdater.
        val scorekeeper = CounterRule()
        val detector = spatialFaceDetectorFactory.create(context)
        return SpatialAnalysis.Builder<UniversalAnalysisContext>().also {
            it.analysis = DistanceUpdater(
                state = score,
                settings = scorekeeper
            )
            it.context = analysisContext
            it.detector = detector
            it.fpsCalculator = fpsCalculator
            it.score = score
            it.scorekeeper = scorekeeper
        }.build()
    }
}
