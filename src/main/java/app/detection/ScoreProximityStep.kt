/*
 * Sets the state's proximity from the far and close score counts, but only while progress is below
 * ratioLimit; otherwise proximity is left as it was.
 */
package app.detection

import analysis.context.ContextVisitor
import analysis.context.DetectionState
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/**
 * Update the analysis [context] based on score.
 */
class ScoreProximityStep : ContextVisitor<DetectionState> {

    override fun visit(context: DetectionState) {
        val state = context

        if (state.progress < state.ratioLimit) {
            state.score.let {
                val limit = state.frameCount * it.requiredHitsFarMultiplier

                state.proximity = when {
                    // Far is checked first, so when both counts exceed frameCount ×
                    // requiredHitsFarMultiplier, the result is EXTREMELY_FAR.
                    it.far > limit -> VDConstantDefinition.TemplateProximity.EXTREMELY_FAR
                    it.close > limit -> VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE
                    else -> VDConstantDefinition.TemplateProximity.NOT_FOUND
                }
            }
        }
    }
}
