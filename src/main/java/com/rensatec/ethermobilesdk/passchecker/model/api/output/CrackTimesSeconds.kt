package com.rensatec.ethermobilesdk.passchecker.model.api.output

import androidx.annotation.Keep

/**
 * All four values are seconds; each divides the same guess count by its rate, so 1E10 per second
 * gives the smallest time and 100 per hour the largest.
 */
@Keep
data class CrackTimesSeconds(
    val offlineFastHashing1E10PerSecond: Double, // Time to crack password in seconds offline (1E10 attempts per second) | Fast hashing
    val offlineSlowHashing1E4PerSecond: Double, // Time to crack password in seconds offline (1E4 attempts per second) | Slow hashing
    val onlineNoThrottling10PerSecond: Double, // Time to crack password in seconds online (10 attempts per second) | No throttling
    val onlineThrottling100PerHour: Double // Time to crack password in seconds online | Throttling 100 requests per hour
)
