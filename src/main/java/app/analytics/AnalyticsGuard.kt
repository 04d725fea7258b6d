/*
 * Runs a caller's block against the shared analytics instance and reports failures through the
 * callback instead of throwing: a missing instance or any exception the block raises ends as an
 * error.
 */
package app.analytics

import app.network.MiscCodecHelper
import app.plugin.ResultSender
import i7.ErrorCode
import x00.AnalyticsErrorCode
import z00.AnalyticsApi

internal object AnalyticsGuard {
    fun runWithAnalytics(callback: ResultSender, block: (AnalyticsApi) -> Unit) {
        val analytics = MiscCodecHelper.sharedCache
        // With no instance the block never runs; on success nothing is sent here, so the block
        // must answer the callback itself.
        if (analytics == null) {
            callback.error(AnalyticsErrorCode.ANALYTICS_DATA_NOT_INITIALIZED)
            return
        }
        try {
            block(analytics)
        } catch (e: Exception) {
            callback.error(ErrorCode.ErrorDefault)
        }
    }
}
