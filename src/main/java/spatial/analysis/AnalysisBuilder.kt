package spatial.analysis

import com.zenratro.detect.spatial.GeometricAnalysis
import com.zenratro.math.geometry.Rectangle

/**
 * Builder pattern for constructing GeometricAnalysis results.
 *
 * Different builders implement different relationships between
 * the three rectangles (reference, detected, target).
 */
internal interface AnalysisBuilder {

    /**
     * Returns the base builder type, so calls can chain on to setDetected and setTarget after
     * setting the reference.
     */
    fun setReference(value: Rectangle): BaseAnalysisBuilder

    fun build(): GeometricAnalysis
}
