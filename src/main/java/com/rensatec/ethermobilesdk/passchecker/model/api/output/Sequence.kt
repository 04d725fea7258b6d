/*
 * Holds one entry whose nine fields are all nullable and default to null, so callers may supply
 * any subset of them.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.output

import androidx.annotation.Keep

@Keep
data class Sequence(
    val graph: String? = null,
    val guesses: Double? = null,
    val guessesLog10: Double? = null,
    val i: Int? = null,
    val j: Int? = null,
    val pattern: String? = null,
    val shiftedCount: Int? = null,
    val token: String? = null,
    val turns: Int? = null
)
