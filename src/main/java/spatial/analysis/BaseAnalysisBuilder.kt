/*
 * Holds the three optional rectangles that the analysis builders share, and lets callers set them
 * through chainable setters before build.
 */
package spatial.analysis

import com.zenratro.math.geometry.Rectangle

/**
 * Base builder with common fields for all analysis types.
 */
internal abstract class BaseAnalysisBuilder : AnalysisBuilder {

    /**
     * Each stays null until its setter runs; each subclass decides which ones its build requires.
     */
    protected var reference: Rectangle? = null
    protected var detected: Rectangle? = null
    protected var target: Rectangle? = null

    override fun setReference(value: Rectangle) = apply {
        reference = value
    }

    fun setDetected(value: Rectangle) = apply {
        detected = value
    }

    fun setTarget(value: Rectangle) = apply {
        target = value
    }
}
