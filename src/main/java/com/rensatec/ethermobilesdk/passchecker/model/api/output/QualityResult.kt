/*
 * Bundles a password with its Int score, crack-time estimates, a Long calcTime and a list of
 * Sequence entries.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.output

import androidx.annotation.Keep

@Keep
data class QualityResult(
    val password: String,
    val score: Int, // Password score
    val crackTimesSeconds: CrackTimesSeconds,
    val calcTime: Long,
    val sequence: List<Sequence>
)
