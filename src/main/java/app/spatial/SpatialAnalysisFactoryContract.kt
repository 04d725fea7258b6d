/*
 * Declares the two ways to obtain a guarded spatial detector: the full analysis and a lighter one.
 */
package app.spatial

import android.content.Context
import detection2.GuardedSequentialDetector
import util.RateMeter

interface SpatialAnalysisFactoryContract {
    fun createAnalysis(context: Context, fpsCalculator: RateMeter): GuardedSequentialDetector
    fun createLightAnalysis(context: Context, fpsCalculator: RateMeter): GuardedSequentialDetector
}
