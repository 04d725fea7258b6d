package app.detection2

import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import analysis.context.DetectionState
import app.login.json.IndicatorsLoginsEntityType
import com.google.gson.Gson
import ocra.OcraSuiteParam
import state.CustomerLogin
import app.params.ParamFilter

/**
 * The members of the merged class that compile: the analysis step that locks the capture on light
 * blobs, the customer logins' reader and the OCRA suite's parameter filter that the command
 * factories hand to their handlers; the rest (its value supplier, handler set factory and the
 * Compose layout and colour internals) stands in DetectionProcessor.2.kt, which stays on the
 * excluded list.
 */
class DetectionProcessor : ContextVisitor<AnalysisContext>, ParamFilter<Any?> {
    override fun visit(context: AnalysisContext) {
        // Fails with a cast exception if the context is not a DetectionState.
        val detectionState = context as DetectionState
        // Both the request and the sequential result must already be set, or this throws.
        val processingRequest = requireNotNull(detectionState.request)
        val detectionResult = requireNotNull(detectionState.sequentialResult)
        // The locked flag changes only when light blob detection was requested; otherwise it keeps
        // its previous value.
        if (processingRequest.imageAnalysis.detectLightBlobs) {
            detectionState.isLocked = detectionResult.spatialDetectionResult.lightBlobDetected
        }
    }

    fun resolve(value: String): Any {
        // Parses the JSON text as CustomerLogin using the type that IndicatorsLoginsEntityType
        // gives.
        return Gson().fromJson<CustomerLogin>(value, IndicatorsLoginsEntityType().type)
    }

    override fun accept(params: Any?): Boolean = isValid(params!!)

    fun isValid(param: Any): Boolean {
        // Only OcraSuiteParam values are accepted; any other type fails the cast.
        return !(param as OcraSuiteParam).isMalformed()
    }

    companion object {
        /**
         * Returns whether the two values are equal.
         */
        fun sameValue(actual: Int, expected: Int): Boolean {
            return actual == expected
        }
    }
}
