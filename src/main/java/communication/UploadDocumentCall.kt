/*
 * Turns a label string into an analysis type, then sends the document bytes and file name for
 * analysis with the shared token. It reports the result to a listener.
 */
package communication

import crypto.analysis.AnalysisRunner.AnalysisType
import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.CoroutineScope

class UploadDocumentCall(
    private val analysisType: String,
    private val documentBytes: ByteArray,
    private val fileName: String,
    private val callback: GeofenceErrorListener<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the two known labels are accepted. Any other label throws IllegalArgumentException
        // before the communicator is reached, so the callback then gets nothing.
        val analysisTypeValue = when (analysisType) {
            AnalysisType.ObverseAnalysis.label ->  AnalysisType.ObverseAnalysis
            AnalysisType.ReverseAnalysis.label -> AnalysisType.ReverseAnalysis
            else -> throw IllegalArgumentException("Not a valid analysisType: $analysisType")
        }
        // Ok delivers a placeholder with no error; Err delivers the error.
        when (val result = CommunicationState.communicator.analyze(CommunicationState.token, documentBytes, fileName, analysisTypeValue)) {
            is Ok -> callback.deliver(DetectionError(null, Any()))
            is Err -> callback.deliver(DetectionError(result.error, null))
        }
    }
}
