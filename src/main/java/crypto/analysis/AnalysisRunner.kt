package crypto.analysis

import app.result5.Result2
import geofencing.error.HttpErrorInfo

/**
 * Runs an obverse or reverse analysis on the submitted data.
 */
interface AnalysisRunner {
    sealed class AnalysisType(val label: String) {
        data object ObverseAnalysis : AnalysisType("obverse")
        data object ReverseAnalysis : AnalysisType("reverse")
    }

    suspend fun analyze(tag: String, sig: ByteArray, accessToken: String, type: AnalysisType): Result2<Unit, HttpErrorInfo>
}
